/*
 * Response holding an id string, fixed at construction, plus the inherited message stack.
 */
package com.mathworks.webintegration.fileexchange.dao.responses;

import java.util.logging.Logger;

public class UploadRequestResponse extends AbstractResponse {

    private static final Logger log = Logger.getLogger(UploadRequestResponse.class.getName());

    private final String id;

    public UploadRequestResponse(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
