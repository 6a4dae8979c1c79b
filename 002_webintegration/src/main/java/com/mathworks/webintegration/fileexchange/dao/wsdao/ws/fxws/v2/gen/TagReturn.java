/*
 * Reply to FileExchange.tag: result code, messages and the submission's tags as an ArrayOfString.
 */
package com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen;

/**
 * The submission's tags afterwards.
 */
public class TagReturn {
    private int result;
    private ArrayOfMWMessage messages;
    /**
     * Bare strings, without the giver details of DetailReturn.tags; the wrapper or its array may
     * be null.
     */
    private ArrayOfString tags;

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

    public ArrayOfString getTags() {
        return tags;
    }

    public void setTags(ArrayOfString tags) {
        this.tags = tags;
    }
}
