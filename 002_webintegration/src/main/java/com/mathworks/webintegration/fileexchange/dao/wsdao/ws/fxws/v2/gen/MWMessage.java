package com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen;

/**
 * One message of a File Exchange service reply: a code (0 = success), its text and severity.
 */
public class MWMessage {
    private int code;
    private String description;
    /**
     * Kept as the raw number the service sends; this class gives its values no meaning.
     */
    private int severity;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSeverity() {
        return severity;
    }

    public void setSeverity(int severity) {
        this.severity = severity;
    }
}
