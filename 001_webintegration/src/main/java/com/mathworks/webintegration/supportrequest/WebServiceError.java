/*
 * Holds an error reported by a web service: a numeric code and severity with a name and
 * description. It can be filled all at once through the full constructor, or field by field
 * through the setters.
 */
package com.mathworks.webintegration.supportrequest;

public class WebServiceError {
    private int iCode;
    private String iDescription;
    private String iName;
    private int iSeverity;

    /**
     * Leaves the code and severity at 0 and the name and description at null until the setters are
     * called.
     */
    public WebServiceError() {
    }

    public WebServiceError(int aCode, String aDescription, String aName, int aSeverity) {
        setCode(aCode);
        setDescription(aDescription);
        setName(aName);
        setSeverity(aSeverity);
    }

    public void setCode(int aCode) {
        iCode = aCode;
    }

    public int getCode() {
        return iCode;
    }

    public void setDescription(String aDescription) {
        iDescription = aDescription;
    }

    public String getDescription() {
        return iDescription;
    }

    public void setName(String aName) {
        iName = aName;
    }

    public String getName() {
        return iName;
    }

    public void setSeverity(int aSeverity) {
        iSeverity = aSeverity;
    }

    public int getSeverity() {
        return iSeverity;
    }
}
