package com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen;

/**
 * The submissions of one search page.
 */
public class ArrayOfFXResult {
    /**
     * Unset until a value arrives, so it may be null.
     */
    private FXResult[] item;

    public FXResult[] getItem() {
        return item;
    }

    public void setItem(FXResult[] item) {
        this.item = item;
    }
}
