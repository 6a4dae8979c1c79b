/*
 * Stand-in for the installer library's licence options. Only the members this project calls.
 */
package com.mathworks.instutil.licensefiles;

public enum LicenseOption {
    INDIVIDUAL, DESIGNATED_COMPUTER, CONCURRENT, UNKNOWN;

    public static LicenseOption getLicenseOption(String name) {
        for (LicenseOption option : values()) {
            if (option.name().equalsIgnoreCase(name)) {
                return option;
            }
        }
        return UNKNOWN;
    }
}
