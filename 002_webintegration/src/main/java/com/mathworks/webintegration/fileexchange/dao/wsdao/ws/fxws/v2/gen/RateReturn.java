/*
 * Reply to FileExchange.rate: result code, messages and a float rating.
 */
package com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen;

/**
 * The average rating afterwards.
 */
public class RateReturn {
    private int result;
    private ArrayOfMWMessage messages;
    /**
     * A float like DetailReturn.averageRating, so it can directly replace a value of that type
     * held by the caller; unset, it reads 0.0.
     */
    private float rating;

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

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }
}
