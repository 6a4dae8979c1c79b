/*
 * Wraps an FXComment array as one element; getItem returns the very array setItem stored, never a
 * copy.
 */
package com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen;

/**
 * The comments on a submission.
 */
public class ArrayOfFXComment {
    private FXComment[] item;

    public FXComment[] getItem() {
        return item;
    }

    public void setItem(FXComment[] item) {
        this.item = item;
    }
}
