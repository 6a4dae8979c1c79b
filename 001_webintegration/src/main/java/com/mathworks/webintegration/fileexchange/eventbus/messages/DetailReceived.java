/*
 * Immutable event-bus message wrapping one SubmissionDetail, set once in the constructor and read
 * back through the getter.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

import com.mathworks.webintegration.fileexchange.detail.SubmissionDetail;

import java.util.logging.Logger;

/**
 * A message related to queries on Submissions.
 */
public final class DetailReceived {
    private static final Logger log = Logger.getLogger(
            DetailReceived.class.getName());
    private final SubmissionDetail detail;

    /**
     * Stores the reference as given; a null detail is not rejected.
     */
    public DetailReceived(final SubmissionDetail detail) {
        this.detail = detail;
    }

    public SubmissionDetail getDetail() {
        return detail;
    }
}
