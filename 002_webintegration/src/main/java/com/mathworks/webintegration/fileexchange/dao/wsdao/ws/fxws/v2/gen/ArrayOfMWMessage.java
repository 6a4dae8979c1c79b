package com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen;

/**
 * The messages of a File Exchange service reply.
 */
public class ArrayOfMWMessage {
    /**
     * Named message, not item like the other wrappers.
     */
    private MWMessage[] message;

    public MWMessage[] getMessage() {
        return message;
    }

    public void setMessage(MWMessage[] message) {
        this.message = message;
    }
}
