/*
 * Stand-in for the installer library's empty licence entry, to be overridden in part.
 */
package com.mathworks.instutil.licensefiles;

import java.util.ArrayList;
import java.util.Collection;

public class LicenseInfoAdapter implements LicenseInfo {

    public String getLicenseNumber() {
        return "";
    }

    public int getEntitlementId() {
        return 0;
    }

    public String getLicenseOption() {
        return "";
    }

    public int getActivationType() {
        return 0;
    }

    public String getEncryptionKey() {
        return "";
    }

    public String getUserLockingString() {
        return "";
    }

    public Collection<String> getLockingStrings() {
        return new ArrayList<String>();
    }

    public int getValidationInterval() {
        return 0;
    }

    public int getPasscodeVersion() {
        return 0;
    }
}
