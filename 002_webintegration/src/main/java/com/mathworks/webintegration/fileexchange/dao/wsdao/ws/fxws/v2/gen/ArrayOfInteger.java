package com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen;

/**
 * A list of integers (product bit numbers) on the wire.
 */
public class ArrayOfInteger {
    /**
     * Primitive ints have no null entries, but the array itself may be null.
     */
    private int[] item;

    public int[] getItem() {
        return item;
    }

    public void setItem(int[] item) {
        this.item = item;
    }
}
