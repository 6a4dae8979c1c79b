/*
 * Stand-in for the licence framework's licence states.
 */
package com.mathworks.vrd.license;

public enum LicenseStatus {
    INITIAL, UPDATE_REQUIRED, DEACTIVATE_REQUIRED, UPDATED, DEACTIVATED;

    public boolean isDeactivated() {
        return this == DEACTIVATED;
    }

    public boolean wasActionPerformed() {
        return this == UPDATED || this == DEACTIVATED;
    }
}
