package com.mathworks.webintegration.fileexchange.eventbus.messages;

import com.mathworks.webintegration.fileexchange.Message;

import java.util.logging.Logger;

/**
 * A message related to any error messages that needs to be presented to a user,
 * which further contains a payload of a Message to be presented.
 */
public final class ErrorMessage {
    /**
     * Carries a Message meant to be shown to the user as an error.
     */
    private static final Logger log = Logger.getLogger(
            ErrorMessage.class.getName());
    private Message message;

    /**
     * Keeps the given Message reference; null is stored as is.
     */
    public ErrorMessage(final Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
