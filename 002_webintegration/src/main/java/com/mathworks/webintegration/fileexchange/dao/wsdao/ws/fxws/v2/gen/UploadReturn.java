/*
 * Holds the reply to an upload call: an integer result, the service's messages and the unique id
 * given to the submission.
 */
package com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen;

/**
 * The id the service gave the submission.
 */
public class UploadReturn {
    private int result;
    private ArrayOfMWMessage messages;
    /**
     * A String, the same type UploadRequest uses for its unique id.
     */
    private String uniqueId;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public ArrayOfMWMessage getMessages() {
        return messages;
    }

    public void setMessages(ArrayOfMWMessage messages) {
        this.messages = messages;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
