package com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen;

/**
 * The tags on a submission, with who gave them.
 */
public class ArrayOfTagDetail {
    /**
     * Unset until a value arrives, so it may be null.
     */
    private TagDetail[] item;

    public TagDetail[] getItem() {
        return item;
    }

    public void setItem(TagDetail[] item) {
        this.item = item;
    }
}
