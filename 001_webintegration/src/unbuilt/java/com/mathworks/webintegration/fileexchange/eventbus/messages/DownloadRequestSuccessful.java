/*
 * Event-bus message grouping a Message, an id and a stored file path, each set once in the
 * constructor and read through its own getter.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

import com.mathworks.webintegration.fileexchange.Message;

import java.util.logging.Logger;

/**
 * A message related to successfully received and saved message.
 *
 */
public final class DownloadRequestSuccessful {
    private static final Logger log = Logger.getLogger(
            DownloadRequestSuccessful.class.getName());
    private Message message;
    private String storedFilePath;
    private String id;

    /**
     * The argument order is message, id, then path; swapping the two String arguments still
     * compiles but mixes up the values.
     */
    public DownloadRequestSuccessful(final Message message, String id, final
    String storedFilePath) {
        this.message = message;
        this.storedFilePath = storedFilePath;
        this.id = id;
    }

    public Message getMessage() {
        return message;
    }

    public String getDownloadId() {
        return id;
    }

    public String getStoredFilePath() {
        return storedFilePath;
    }
}
