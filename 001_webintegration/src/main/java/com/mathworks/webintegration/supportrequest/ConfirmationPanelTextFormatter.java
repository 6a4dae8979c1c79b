/*
 * Builds the plain-text summary of a support request once, at construction, and returns it from
 * getFormattedText. The text is a list of pieces joined with no separator. It holds the user's
 * summary and description, then the product with its version and release looked up from
 * BackgroundDataLoader, then any attached files, the license and the system details, and finally
 * the formatted ver listing when one is available.
 */
package com.mathworks.webintegration.supportrequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Formats text for the Confirmation Panel
 */
class ConfirmationPanelTextFormatter {
    private final StringBuilder fFormattedText;


    /**
     * Everything is formatted eagerly here, so later changes to the loader's data do not show up
     * in this object.
     */
    ConfirmationPanelTextFormatter(String summary, String description, String productName, Collection<String> attachedFiles,
                                   String license, String platform, String os, String matlabVersion,
                                   String matlabLicense, String extendedOs, String javaVersion) {
        fFormattedText = formatText(summary, description, productName, attachedFiles, license, platform, os, matlabVersion, matlabLicense, extendedOs, javaVersion);
    }


    //-----------------------------------------
    // Static methods
    //-----------------------------------------

    private static StringBuilder formatText(String summary, String description, String productName, Collection<String> attachedFiles,
                                            String license, String platform, String os, String matlabVersion,
                                            String matlabLicense, String extendedOs, String javaVersion) {
        StringBuilder sb = new StringBuilder();
        // Pieces are appended as they are; every line break comes from a separate "\n" entry.
        for (String value: getSupportRequestText(summary, description, productName, attachedFiles, license, platform, os, matlabVersion, matlabLicense, extendedOs, javaVersion)) {
            sb.append(value);
        }

        return sb;
    }

    private static List<String> getSupportRequestText(String summary, String description, String productName, Collection<String> attachedFiles,
                                                      String license, String platform, String os, String matlabVersion,
                                                      String matlabLicense, String extendedOs, String javaVersion) {
        List<String> srSummary = new ArrayList<String>();

        // components
        srSummary.add(SRUtils.getString("supportrequest.summary.title"));
        srSummary.add("\n");
        srSummary.add(summary);
        srSummary.add("\n");
        srSummary.add("\n");
        srSummary.add(SRUtils.getString("supportrequest.description.title"));
        srSummary.add("\n");
        srSummary.add(description);
        srSummary.add("\n");
        srSummary.add("\n");

        srSummary.add(SRUtils.getString("supportrequest.product.title") + " " + productName);
        srSummary.add("\n");

        // Looked up by product name; if the loader does not have the product yet, the lookup
        // returns null, which string concatenation prints as "null". getInstance also starts the
        // loads if nothing has started them yet.
        srSummary.add(SRUtils.getString("supportrequest.confirmsubmission.version") + " " + BackgroundDataLoader.getInstance().getSRProductVersion(productName));
        srSummary.add("\n");
        srSummary.add(SRUtils.getString("supportrequest.confirmsubmission.release") + " " + BackgroundDataLoader.getInstance().getSRProductRelease(productName));
        srSummary.add("\n");
        srSummary.add("\n");


        // files
		if (!attachedFiles.isEmpty()) {
			// attachedFiles must be non-null; when it is empty, the heading and its trailing blank
			// line are left out. Each path gets its own line.
			srSummary.add(SRUtils.getString("supportrequest.confirmsubmission.attachedfiles"));
			srSummary.add("\n");
			for (String filePath : attachedFiles) {
				srSummary.add(filePath);
				srSummary.add("\n");
			}
			srSummary.add("\n");
		}


        // platform, os, matlab version, matlab license, java version, ver
        srSummary.add(SRUtils.getString("supportrequest.confirmsubmission.license") + " " + license);
        srSummary.add("\n");
        srSummary.add("\n");

        srSummary.add(SRUtils.getString("supportrequest.confirmsubmission.platform") + " " + platform);
        srSummary.add("\n");
        srSummary.add("\n");

        srSummary.add(SRUtils.getString("supportrequest.confirmsubmission.os") + " " + os);
        srSummary.add("\n");
        srSummary.add("\n");

        srSummary.add(
                SRUtils.getString("supportrequest.confirmsubmission.matlab.version") +
                        " " +
                        matlabVersion);
        srSummary.add("\n");
        srSummary.add("\n");

        srSummary.add(SRUtils.getString("supportrequest.confirmsubmission.matlab.license") + " " + matlabLicense);
        srSummary.add("\n");
        srSummary.add("\n");

        srSummary.add(SRUtils.getString("supportrequest.confirmsubmission.extended.os") + " " + extendedOs);
        srSummary.add("\n");
        srSummary.add("\n");

        // The Java version line ends without a newline; the ver section below adds its own two.
        srSummary.add(SRUtils.getString("supportrequest.confirmsubmission.java.version") + " " + javaVersion);

        // Built from the sorted product list; a null result leaves out the whole ver section.
        final String formattedVerCommandOutput =
                new VerCommandOutputFormatter(
                        BackgroundDataLoader.getInstance().getProductDataList()).
                        getFormattedVerCommandOutput();

        if (formattedVerCommandOutput != null) {
            srSummary.add("\n");
            srSummary.add("\n");
            srSummary.add(SRUtils.getString("supportrequest.confirmsubmission.ver"));
            srSummary.add("\n");
            srSummary.add(formattedVerCommandOutput);
        }

        return srSummary;
    }


    //-----------------------------------------
    // Package methods
    //-----------------------------------------

    String getFormattedText() {
        return fFormattedText != null ? fFormattedText.toString() : null;
    }

}
