/* Stand-in for the support request service client's message bean: why a call failed. */
package com.mathworks.internal.service_requests.client.v1;

public class MWMessage {
    private final int fCode;
    private final String fDescription;
    private final String fName;
    private final int fSeverity;

    MWMessage(int code, String name, String description, int severity) {
        fCode = code;
        fName = name;
        fDescription = description;
        fSeverity = severity;
    }

    public int getCode() {
        return fCode;
    }

    public String getDescription() {
        return fDescription;
    }

    public String getName() {
        return fName;
    }

    public int getSeverity() {
        return fSeverity;
    }
}
