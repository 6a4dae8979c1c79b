/*
 * One comment within an ArrayOfFXComment, as used by CommentReturn and DetailReturn: author name,
 * author link, text and date, all kept as strings.
 */
package com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen;

/**
 * A comment on a submission.
 */
public class FXComment {
    private String author;
    private String authorUrl;
    private String comment;
    /**
     * The date is plain text with no parsing, so sorting comments by it compares strings, not
     * instants.
     */
    private String date;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorUrl() {
        return authorUrl;
    }

    public void setAuthorUrl(String authorUrl) {
        this.authorUrl = authorUrl;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
