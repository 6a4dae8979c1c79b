package com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen;

/**
 * The tag cloud of a search.
 */
public class ArrayOfTagCloudItem {
    /**
     * Unset until a value arrives, so it may be null.
     */
    private TagCloudItem[] item;

    public TagCloudItem[] getItem() {
        return item;
    }

    public void setItem(TagCloudItem[] item) {
        this.item = item;
    }
}
