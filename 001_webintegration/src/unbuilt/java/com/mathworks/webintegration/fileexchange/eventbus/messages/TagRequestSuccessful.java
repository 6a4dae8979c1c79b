/*
 * Event-bus message carrying an array of tags.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

import java.util.logging.Logger;

public final class TagRequestSuccessful {
    private static final Logger log = Logger.getLogger(
            TagRequestSuccessful.class.getName());
    private final String[] tags;

    public TagRequestSuccessful(final String[] tags) {
        // Stores the caller's array itself, so later writes to its elements show through getTags.
        this.tags = tags;
    }

    public String[] getTags() {
        return tags;
    }
}
