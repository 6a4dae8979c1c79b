/*
 * Stand-in for the installer library's licence activation types. Only the members this project calls.
 */
package com.mathworks.instutil.licensefiles;

public enum ActivationType {
    NOT_ACTIVATED(0), ACTIVATED(1), UNRECOGNIZED(-1);

    private final int fCode;

    ActivationType(int code) {
        fCode = code;
    }

    public static ActivationType getActivationType(int code) {
        for (ActivationType type : values()) {
            if (type.fCode == code) {
                return type;
            }
        }
        return UNRECOGNIZED;
    }
}
