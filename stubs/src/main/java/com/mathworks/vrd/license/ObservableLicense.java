/*
 * Stand-in for the licence framework's observable licence: wraps a licence and tells its
 * observers when the status changes.
 */
package com.mathworks.vrd.license;

import com.mathworks.instutil.licensefiles.LicenseOption;
import java.util.Observable;

public class ObservableLicense extends Observable implements License {
    private final License fLicense;

    ObservableLicense(License license) {
        fLicense = license;
    }

    public String getLicenseNumber() {
        return fLicense.getLicenseNumber();
    }

    public int getEntitlementId() {
        return fLicense.getEntitlementId();
    }

    public String getLicenseString() {
        return fLicense.getLicenseString();
    }

    public LicenseOption getLicenseOption() {
        return fLicense.getLicenseOption();
    }

    public boolean isNetworkLicense() {
        return fLicense.isNetworkLicense();
    }

    public LicenseStatus getLicenseStatus() {
        return fLicense.getLicenseStatus();
    }

    public void setLicenseStatus(LicenseStatus status) {
        fLicense.setLicenseStatus(status);
        setChanged();
        notifyObservers(status);
    }

    /** Equal to the licence it wraps. */
    public boolean equals(Object other) {
        return other instanceof ObservableLicense ? fLicense.equals(((ObservableLicense) other).fLicense)
                : fLicense.equals(other);
    }

    public int hashCode() {
        return fLicense.hashCode();
    }
}
