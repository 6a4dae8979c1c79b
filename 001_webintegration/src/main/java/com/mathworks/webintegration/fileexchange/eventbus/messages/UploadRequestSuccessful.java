package com.mathworks.webintegration.fileexchange.eventbus.messages;

import java.util.logging.Logger;

/**
 * A message indicating that an upload request succeeded, carrying its id.
 *
 */
public final class UploadRequestSuccessful {
    private static final Logger log = Logger.getLogger(
            UploadRequestSuccessful.class.getName());
    /**
     * Id of the upload that succeeded, as passed to the constructor.
     */
    private final String id;

    public UploadRequestSuccessful(final String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
