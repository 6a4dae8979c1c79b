/*
 * Immutable event-bus message carrying the clicked tag cloud entry as a String, stored as given.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

import java.util.logging.Logger;

public final class TagCloudEntryClicked {
    private static final Logger log = Logger.getLogger(
            TagCloudEntryClicked.class.getName());
    private final String entry;

    public TagCloudEntryClicked(final String entry) {
        this.entry = entry;
    }

    public String getEntry() {
        return entry;
    }
}
