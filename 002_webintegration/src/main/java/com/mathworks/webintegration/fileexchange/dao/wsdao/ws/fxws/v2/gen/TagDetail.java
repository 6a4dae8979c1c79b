/*
 * One tag on a submission with the giver's id and name and the date given, all strings; it appears
 * in the ArrayOfTagDetail that DetailReturn.tags holds.
 */
package com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen;

/**
 * A tag on a submission and who gave it.
 */
public class TagDetail {
    /**
     * A string like AuthorizeReturn.authorId, so comparing the two with equals tells which tags
     * the current token's owner added.
     */
    private String authorId;
    private String authorName;
    private String date;
    private String tag;

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
