/*
 * Reply to FileExchange.download: the result code, messages and one downloadURL string.
 */
package com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen;

/**
 * The path of the zip on the file store.
 */
public class DownloadReturn {
    private int result;
    private ArrayOfMWMessage messages;
    /**
     * A plain String, not java.net.URL, so it is never parsed or validated here; a caller opening
     * it must handle a null or malformed value itself.
     */
    private String downloadURL;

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

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }
}
