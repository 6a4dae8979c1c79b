/*
 * Turns one web service FXComment into an immutable value: the constructor reads its four fields
 * once, passing author and comment text through StringUtil.fortify and keeping the author URL and
 * date as they arrive.
 */
package com.mathworks.webintegration.fileexchange.detail;

import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.FXComment;
import com.mathworks.webintegration.fileexchange.ui.util.StringUtil;

/**
 * One comment on a submission, built from a web service FXComment.
 */
public class Comment {
    private final String author;
    private final String authorUrl;
    private final String comment;
    private final String date;

    /**
     * A null fxComment throws a NullPointerException at the first getter call.
     */
    public Comment(FXComment fxComment) {
        author = StringUtil.fortify(fxComment.getAuthor());
        authorUrl = fxComment.getAuthorUrl();
        comment = StringUtil.fortify(fxComment.getComment());
        date = fxComment.getDate();
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorUrl() {
        return authorUrl;
    }

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }
}
