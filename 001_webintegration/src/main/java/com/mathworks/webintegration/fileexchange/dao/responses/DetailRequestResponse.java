/*
 * Response carrying one submission detail, fixed at construction, alongside the message stack
 * inherited from AbstractResponse.
 */
package com.mathworks.webintegration.fileexchange.dao.responses;

import com.mathworks.webintegration.fileexchange.detail.SubmissionDetail;

import java.util.logging.Logger;

public class DetailRequestResponse extends AbstractResponse {

    private static final Logger log = Logger.getLogger(DetailRequestResponse.class.getName());

    private final SubmissionDetail detail;

    public DetailRequestResponse(SubmissionDetail detail) {
        this.detail = detail;
    }

    public SubmissionDetail getDetail() {
        return detail;
    }
}
