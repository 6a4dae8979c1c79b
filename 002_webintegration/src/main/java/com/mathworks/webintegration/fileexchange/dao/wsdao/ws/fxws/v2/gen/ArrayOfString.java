package com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen;

/**
 * A list of strings on the wire.
 */
public class ArrayOfString {
    /**
     * The array may be null, and so may its entries.
     */
    private String[] item;

    public String[] getItem() {
        return item;
    }

    public void setItem(String[] item) {
        this.item = item;
    }
}
