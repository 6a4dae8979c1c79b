package com.mathworks.webintegration.fileexchange.eventbus.messages;

/**
 * Whenever a user removes one of the entries on the Tag Cloud, this event will
 * be triggered.
 *
 */
public class TagCloudEntryRemoved {
    /**
     * Text of the tag cloud entry the user removed.
     */
    private final String entry;

    public TagCloudEntryRemoved(final String entry) {
        this.entry = entry;
    }

    public String getEntry() {
        return entry;
    }
}
