/*
 * Immutable event-bus message wrapping one UploadRequestBundle.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

import com.mathworks.webintegration.fileexchange.upload.UploadRequestBundle;

import java.util.logging.Logger;

public final class UploadRequestMessage {
    private static final Logger log = Logger.getLogger(
            UploadRequestMessage.class.getName());
    private final UploadRequestBundle bundle;

    public UploadRequestMessage(final UploadRequestBundle bundle) {
        // Only the reference is kept, so any later change to that bundle object shows through
        // getBundle.
        this.bundle = bundle;
    }

    public UploadRequestBundle getBundle() {
        return bundle;
    }
}
