/*
 * Reply to FileExchange.comment, pairing the result code and messages with an ArrayOfFXComment.
 */
package com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen;

/**
 * The submission's comments afterwards.
 */
public class CommentReturn {
    private int result;
    private ArrayOfMWMessage messages;
    /**
     * Wrapped rather than a bare array, so a reader must check two levels: comments may be null,
     * or hold a null or empty item array.
     */
    private ArrayOfFXComment comments;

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

    public ArrayOfFXComment getComments() {
        return comments;
    }

    public void setComments(ArrayOfFXComment comments) {
        this.comments = comments;
    }
}
