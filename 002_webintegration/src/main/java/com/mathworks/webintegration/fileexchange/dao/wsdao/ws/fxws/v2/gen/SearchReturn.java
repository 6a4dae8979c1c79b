/*
 * Reply to FileExchange.search: result code, messages, the current page as an ArrayOfFXResult, a
 * tag cloud and an int totalResults.
 */
package com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen;

/**
 * One page of search results, the total found and the tag cloud.
 */
public class SearchReturn {
    private int result;
    private ArrayOfMWMessage messages;
    /**
     * results and tagCloud are both wrappers, so each may be null or hold a null array; check both
     * levels before reading rows.
     */
    private ArrayOfFXResult results;
    private ArrayOfTagCloudItem tagCloud;
    /**
     * An int that cannot be null and is separate from the row count of this page,
     * results.getItem().length; code paging through results compares the two, so 10 rows shown out
     * of 45 leaves 35 beyond this page.
     */
    private int totalResults;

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

    public ArrayOfFXResult getResults() {
        return results;
    }

    public void setResults(ArrayOfFXResult results) {
        this.results = results;
    }

    public ArrayOfTagCloudItem getTagCloud() {
        return tagCloud;
    }

    public void setTagCloud(ArrayOfTagCloudItem tagCloud) {
        this.tagCloud = tagCloud;
    }

    public int getTotalResults() {
        return totalResults;
    }

    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }
}
