package com.mathworks.webintegration.supportrequest;

/**
 * Builds the tab-separated text shown in the phone data text area.
 */
class PhonePanelTextFormatter {
    private final String fFormattedText;

    PhonePanelTextFormatter() {
        fFormattedText = formatText();
    }

    /**
     * Return the text: the description, the product heading followed by one line per product
     * (name, version, release and license), then the platform, MATLAB version, MATLAB license,
     * extended OS and Java version, each as a label followed by a tab and its value.
     */
    private static String formatText() {
        final StringBuilder text = new StringBuilder();

        //the version and license labels are used inline on each product line, so a trailing colon is dropped.
        String versionLabel = SRUtils.getString("supportrequest.confirmsubmission.version");
        // Strips a single trailing colon; a label such as "Version:" becomes "Version". Labels
        // without one are left as they are.
        if (versionLabel.endsWith(":")) { // NON-NLS
            versionLabel = versionLabel.substring(0, versionLabel.length() - 1);
        }
        String licenseLabel = SRUtils.getString("supportrequest.confirmsubmission.license");
        if (licenseLabel.endsWith(":")) { // NON-NLS
            licenseLabel = licenseLabel.substring(0, licenseLabel.length() - 1);
        }

        // Each section is a label, a tab, then a value; blank lines separate the sections.
        text.append(SRUtils.getString("supportrequest.description.title")).
             append("\t").
             append(SRUtils.getString("supportrequest.phonedialog.description")).
             append("\n\n");

        text.append(SRUtils.getString("supportrequest.product.title")).
             append("\t").
             append(SRUtils.getString("supportrequest.phonedialog.product.select")).
             append("\n");

        // Each product line starts with a tab so it lines up under the product heading value. An
        // empty list produces only the heading.
        for (SRProductData product : BackgroundDataLoader.getInstance().getProductDataList()) {
            text.append("\t").
                 append(product.getName()).
                 append("\t").
                 append(versionLabel).
                 append(" ").
                 append(product.getSRVersion()).
                 append("\t").
                 append("(").   // NON-NLS
                 append(product.getSRRelease()).
                 append(")").   // NON-NLS
                 append("\t").
                 append(licenseLabel).
                 append(" ").
                 append(product.getLicense()).
                 append("\n");
        }
        // Closes the product block with a blank line before the platform section.
        text.append("\n");

        text.append(SRUtils.getString("supportrequest.confirmsubmission.platform")).
             append("\t").
             append(BackgroundDataLoader.getInstance().getPlatformString());
        text.append("\n\n");
        text.append(SRUtils.getString("supportrequest.confirmsubmission.matlab.version")).
             append("\t").
             append(BackgroundDataLoader.getInstance().getMatlabVersionString());
        text.append("\n\n");
        text.append(SRUtils.getString("supportrequest.confirmsubmission.matlab.license")).
             append("\t").
             append(BackgroundDataLoader.getInstance().getMatlabLicenseString());
        text.append("\n\n");
        text.append(SRUtils.getString("supportrequest.confirmsubmission.extended.os")).
             append("\t").
             append(BackgroundDataLoader.getInstance().getExtendedOsString());
        text.append("\n\n");
        // The last section has no trailing newline.
        text.append(SRUtils.getString("supportrequest.confirmsubmission.java.version")).
             append("\t").
             append(BackgroundDataLoader.getInstance().getJavaVersionString());

        return text.toString();
    }

    String getFormattedText() {
        return fFormattedText;
    }

}
