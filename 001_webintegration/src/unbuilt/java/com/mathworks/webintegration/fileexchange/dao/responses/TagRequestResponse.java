/*
 * Response holding a tags array, taken from a TagResponse or empty by default; getTags returns the
 * array itself, not a copy.
 */
package com.mathworks.webintegration.fileexchange.dao.responses;

import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v1.gen.TagResponse;

import java.util.logging.Logger;

public class TagRequestResponse extends AbstractResponse {

    private static final Logger log = Logger.getLogger(TagRequestResponse.class.getName());

    private final String[] tags;

    public TagRequestResponse(TagResponse tags) {
        // A null TagResponse throws here.
        this.tags = tags.getTags();
    }

    public TagRequestResponse() {
        tags = new String[0];
    }

    public String[] getTags() {
        return tags;
    }
}
