package com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen;

/**
 * A tag and the number of found submissions that carry it.
 */
public class TagCloudItem {
    private String name;
    /**
     * A plain int, so it reads 0 when the reply gave none.
     */
    private int count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
