/*
 * Holds one product's bit number, name, base code, support-request and raw release and version,
 * and license details in final fields set once by the constructor.
 */
package com.mathworks.webintegration.supportrequest;

/** Internal container class for the SR Product data. */
class SRProductData {

    private final int fBitNumber;
    private final String fName;
    private final String fBaseCode;
    private final String fSRRelease;
    private final String fSRVersion;
    private final String fRawRelease;
    private final String fRawVersion;
    private final String fLicense;
    private final LicenseType fLicenseType;
    
    /**
     * Used when the raw release and version are the same as the support-request ones: it copies
     * srRelease and srVersion into the raw fields and leaves the license and license type null.
     */
    SRProductData(int bitNumber, String name, String baseCode, String srRelease, String srVersion) {
        this(bitNumber, name, baseCode, srRelease, srVersion,
             srRelease, srVersion, null, null);
    }
    
    SRProductData(int bitNumber, String name, String baseCode, String srRelease, String srVersion,
            String rawRelease, String rawVersion, String license, LicenseType licenseType) {
        fBitNumber =                bitNumber;
        fName =                     name;
        fBaseCode =                 baseCode;
        fSRRelease =                srRelease;
        fSRVersion =                srVersion;
        fRawRelease =               rawRelease;
        fRawVersion =               rawVersion;
        fLicense =                  license;
        fLicenseType =              licenseType;
    }
    /**
     * Boxes the primitive field, so the Integer returned is never null, and the comparator's
     * equals tests compare by value.
     */
    Integer getBitNumber() { return fBitNumber; }
    String getName() { return fName; }
    String getBaseCode() { return fBaseCode; }
    String getSRRelease() { return fSRRelease; }
    String getSRVersion() { return fSRVersion; }
    String getRawRelease() { return fRawRelease; }
    String getRawVersion() { return fRawVersion; }
    String getLicense() { return fLicense; }
    LicenseType getLicenseType() { return fLicenseType; }
} // SRProductData
