/* Stand-in for the host login library's web-service error holder. Only the members this project calls. */
package com.mathworks.login;

public class WebServiceError {
    private int fCode;
    private String fDescription;
    private String fName;
    private int fSeverity;

    public void setCode(int code) {
        fCode = code;
    }

    public void setDescription(String description) {
        fDescription = description;
    }

    public String getDescription() {
        return fDescription;
    }

    public void setName(String name) {
        fName = name;
    }

    public void setSeverity(int severity) {
        fSeverity = severity;
    }
}
