package com.mathworks.webintegration.supportrequest;

import java.util.Collection;

/**
 * Like the output of the CLI {@code ver} command, but with more human-readable formatting
 */
class VerCommandOutputFormatter {

    private static final String VERSION_LABEL;
    private static final String LICENSE_LABEL;

    static {
        // Use the session's locale:
        String versionLabel = SRUtils.getString("supportrequest.confirmsubmission.version");
        String licenseLabel = SRUtils.getString("supportrequest.confirmsubmission.license");
        // So that output is more like the CLI ver command, remove a trailing colon from the labels:
        if (versionLabel.endsWith(":")) {
            // Strips exactly one trailing colon, for example "Version:" becomes "Version".
            versionLabel = versionLabel.substring(0, versionLabel.length()-1);
        }
        if (licenseLabel.endsWith(":")) {
            licenseLabel = licenseLabel.substring(0, licenseLabel.length()-1);
        }
        VERSION_LABEL = versionLabel;
        LICENSE_LABEL = licenseLabel;
    }

    private final StringBuilder fFormattedVerCommandOutput;

    VerCommandOutputFormatter(final Collection<SRProductData> aProductData) {
        fFormattedVerCommandOutput = formatVerCommandOutput(aProductData);
    }

    private static StringBuilder formatVerCommandOutput(final Collection<SRProductData> aProductData) {
        if (aProductData == null || aProductData.isEmpty()) {
            // Returns null, not an empty string, for a null or empty list;
            // getFormattedVerCommandOutput passes that null on.
            return null;
        }

        final StringBuilder sb = new StringBuilder();
        // Produces similar output to the CLI ver command, where each line has a product name, version, and license:
        // <product-name-tab> version value-tab (release value)-tab-license value
        for (SRProductData productData : aProductData) {
            // Each product gives one tab-separated line, for example "Name\tVersion
            // 9.1\t(R2016b)\tLicense 123".
            sb.append(productData.getName()).append("\t").
                    append(VERSION_LABEL).append(" ").append(productData.getRawVersion()).append("\t").
                    append(productData.getRawRelease()).append("\t").
                    append(LICENSE_LABEL).append(" ").append(productData.getLicense()).append("\n");
        }
        // Remove the last appended newline.
        sb.deleteCharAt(sb.length() - 1);
        return sb;
    }

    String getFormattedVerCommandOutput() {
        return (fFormattedVerCommandOutput != null) ? fFormattedVerCommandOutput.toString() : null;
    }
}
