package com.mathworks.webintegration.fileexchange.eventbus.messages;

import java.util.logging.Logger;

/**
 * A message to be fired to the default event bus when an operation is initiated
 * that will require the UI to "block". This message will be put on the bus
 * included with the boolean value true and the application can be enabled again
 * by putting the same message on the bus with the boolean value
 * false.
 *
 */
public class AppBusyMessage {
    private static final Logger log = Logger.getLogger(AppBusyMessage.class.getName());
    private boolean busy = true;

    /**
     * Defaults to busy, so a message built with no argument asks the UI to block.
     */
    public AppBusyMessage() {
    }

    public AppBusyMessage(final boolean busy) {
        this.busy = busy;
    }

    public boolean isBusy() {
        return busy;
    }

    /**
     * Flips this same instance to not busy; publishing it again re-enables the application.
     */
    public void done() {
        busy = false;
    }
}
