/*
 * Holds the version, release and license strings for one product, fixed at construction, together
 * with a LicenseType derived from a prerelease flag and a trial flag.
 */
package com.mathworks.webintegration.supportrequest;

/**
 * Holds version, release and license data for the selected product.
 */
public class SRVersionReleaseWrapper {

    private final String fVersion;
    private final String fRelease;
    private final String fLicense;
    private final LicenseType fLicenseType;

    SRVersionReleaseWrapper(final String version,
                                   final String release,
                                   final boolean isPrerelease,
                                   final String license,
                                   final boolean isTrial) {
        fVersion = version;
        fRelease = release;
        fLicense = license;
        fLicenseType = initLicenseType(isPrerelease, isTrial);
    }

    /**
     * Prerelease is checked first: with both flags true the type is PRERELEASE, with only trial it
     * is TRIAL, and with neither it is null.
     */
    private static LicenseType initLicenseType(final boolean isPrerelease,
                                               final boolean isTrial) {
        if (isPrerelease) return LicenseType.PRERELEASE;
        if (isTrial) return LicenseType.TRIAL;
        return null;
    }

    String getVersion() {
        return fVersion;
    }

    String getRelease() {
        return fRelease;
    }

    String getLicense() {
        return fLicense;
    }
    
    LicenseType getLicenseType() {
        return fLicenseType;
    }
}
