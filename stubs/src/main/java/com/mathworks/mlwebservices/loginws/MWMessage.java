/* Stand-in for one message of the sign-in service: code 0 means success. */
package com.mathworks.mlwebservices.loginws;

public class MWMessage {
    private final int code;
    private final String description;
    private final int severity;

    public MWMessage(int code, String description, int severity) {
        this.code = code;
        this.description = description;
        this.severity = severity;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public int getSeverity() {
        return severity;
    }
}
