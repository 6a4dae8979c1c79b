/*
 * Stand-in for the licence framework's licence. Only the members this project and the licence
 * stand-ins call.
 */
package com.mathworks.vrd.license;

import com.mathworks.instutil.licensefiles.LicenseOption;

public interface License {

    String getLicenseNumber();

    int getEntitlementId();

    String getLicenseString();

    LicenseOption getLicenseOption();

    boolean isNetworkLicense();

    LicenseStatus getLicenseStatus();

    void setLicenseStatus(LicenseStatus status);
}
