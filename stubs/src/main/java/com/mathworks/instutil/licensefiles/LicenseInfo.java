/*
 * Stand-in for the installer library's parsed licence file entry. Only the members this project
 * and the licence stand-ins call.
 */
package com.mathworks.instutil.licensefiles;

import java.util.Collection;

public interface LicenseInfo {

    String getLicenseNumber();

    int getEntitlementId();

    String getLicenseOption();

    int getActivationType();

    String getEncryptionKey();

    String getUserLockingString();

    Collection<String> getLockingStrings();

    int getValidationInterval();

    int getPasscodeVersion();
}
