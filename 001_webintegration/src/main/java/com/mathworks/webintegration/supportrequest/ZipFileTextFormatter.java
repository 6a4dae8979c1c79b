/*
 * Builds, once at construction, the ordered list of text entries written into the zip attachment.
 * Each entry is a localized title from SRUtils, either as its own entry or joined to a value by a
 * space. Product version, release and the product data list come from the BackgroundDataLoader
 * singleton, not from the parameters. The license type, the attachment names and the product data
 * block are optional. getFormattedText hands out a read-only view of the stored list.
 */
package com.mathworks.webintegration.supportrequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Stores text written to .zip file SR attachment
 */
class ZipFileTextFormatter {
    /**
     * Filled only by formatText in the constructor and never changed afterwards; callers see it
     * only through an unmodifiable view.
     */
    private final List<String> fFormattedText;

    ZipFileTextFormatter(final String summary,
                         final String description,
                         final String product,
                         final Collection<String> selectedAttachments,
                         final String license,
                         final String platform,
                         final String os,
                         final LicenseType licenseType,
                         final String version,
                         final String releaseLevel,
                         final String extendedOs,
                         final String javaVersion) {
        fFormattedText = formatText(summary, description, product, selectedAttachments, license, platform, os, licenseType, version, releaseLevel, extendedOs, javaVersion);
    }

    private static List<String> formatText(final String summary,
                                           final String description,
                                           final String product,
                                           final Collection<String> selectedAttachments,
                                           final String license,
                                           final String platform,
                                           final String os,
                                           final LicenseType licenseType,
                                           final String version,
                                           final String releaseLevel,
                                           final String extendedOs,
                                           final String javaVersion) {
        final List<String> formattedText = new ArrayList<String>();

        // Summary and description each take two entries, the title first and then the raw value.
        // Later fields put label and value on one line separated by a space.
        formattedText.add(SRUtils.getString("supportrequest.summary.title"));
        formattedText.add(summary);

        formattedText.add(SRUtils.getString("supportrequest.description.title"));
        formattedText.add(description);

        // Written only when a license type is given, under the literal key "licenseType" rather
        // than a localized title, with the value after a newline inside the same entry.
        final String licenseTypePrefix = "licenseType";
        if(licenseType != null) {
            formattedText.add(licenseTypePrefix + "\n" + licenseType.toString());
        }

        formattedText.add(SRUtils.getString("supportrequest.product.title") + " " + product);
        // Version and release are looked up for the named product from the loader singleton. The
        // version parameter is used separately further down.
        formattedText.add(SRUtils.getString("supportrequest.confirmsubmission.version") + " " + BackgroundDataLoader.getInstance().getSRProductVersion(product));
        formattedText.add(SRUtils.getString("supportrequest.confirmsubmission.release") + " " + BackgroundDataLoader.getInstance().getSRProductRelease(product));

        // selectedAttachments must not be null. When it is empty, both the heading and the file
        // names are left out.
        if(!selectedAttachments.isEmpty()) {
            formattedText.add(SRUtils.getString("supportrequest.confirmsubmission.attachedfiles"));
            for(final String selectedAttachment : selectedAttachments) {
                formattedText.add(selectedAttachment);
            }
        }

        formattedText.add(SRUtils.getString("supportrequest.confirmsubmission.license") + " " + license);
        formattedText.add(SRUtils.getString("supportrequest.confirmsubmission.platform") + " " + platform);
        formattedText.add(SRUtils.getString("supportrequest.confirmsubmission.os") + " " + os);
        formattedText.add(SRUtils.getString("supportrequest.confirmsubmission.matlab.version") + " " + version);
        formattedText.add(SRUtils.getString("supportrequest.confirmsubmission.matlab.license") + " " + releaseLevel);
        formattedText.add(SRUtils.getString("supportrequest.confirmsubmission.extended.os") + " " + extendedOs);
        formattedText.add(SRUtils.getString("supportrequest.confirmsubmission.java.version") + " " + javaVersion);

        // The loader's product data list is formatted first. If the formatter returns null,
        // neither the heading nor the body is added.
        final String productDataList = new VerCommandOutputFormatter(BackgroundDataLoader.getInstance().getProductDataList()).getFormattedVerCommandOutput();
        if(productDataList != null) {
            formattedText.add(SRUtils.getString("supportrequest.confirmsubmission.ver"));
            formattedText.add(productDataList);
        }

        return formattedText;
    }

    List<String> getFormattedText() {
        // Returns a view rather than the stored list, so callers cannot add or remove entries.
        return fFormattedText != null ? Collections.unmodifiableList(fFormattedText) : null;
    }
}
