/*
 * Reply to FileExchange.authorize: a numeric result, the reply's message list and the author id as
 * a string.
 */
package com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen;

/**
 * The author id that owns the token.
 */
public class AuthorizeReturn {
    /**
     * A primitive int, so result reads 0 on a fresh instance and can never be null, unlike the
     * fields beside it.
     */
    private int result;
    private ArrayOfMWMessage messages;
    private String authorId;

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

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }
}
