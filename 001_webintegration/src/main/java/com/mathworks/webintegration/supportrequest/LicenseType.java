/*
 * License categories a product can report; toString gives the display label, e.g. Trial/Demo for
 * TRIAL.
 */
package com.mathworks.webintegration.supportrequest;

public enum LicenseType {
    TRIAL("Trial/Demo"),
    PRERELEASE("PreRelease");

    private final String fLicenseType;

    LicenseType(String licenseType) {
        fLicenseType = licenseType;
    }

    @Override
    public String toString() {
        return fLicenseType;
    }
}
