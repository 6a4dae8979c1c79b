/*
 * Wraps a TagDetail from the file-exchange web service as an immutable value. The author name,
 * date and tag text pass through StringUtil.fortify when they are copied, while the author id is
 * stored exactly as received.
 */
package com.mathworks.webintegration.fileexchange.detail;

import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.TagDetail;
import com.mathworks.webintegration.fileexchange.ui.util.StringUtil;

import java.util.logging.Logger;

public class Tag {
    private static final Logger log = Logger.getLogger(Tag.class.getName());

    private final String authorId;
    private final String authorName;
    private final String date;
    private final String tag;


    /**
     * All four values are read once here, so later changes to the TagDetail are not seen.
     */
    public Tag(TagDetail tag){
        authorId=tag.getAuthorId();

        authorName=StringUtil.fortify(tag.getAuthorName());

        date=StringUtil.fortify(tag.getDate());

        this.tag=StringUtil.fortify(tag.getTag());



    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getDate() {
        return date;
    }

    public String getTag() {
        return tag;
    }


}
