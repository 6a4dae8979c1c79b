/*
 * Event-bus message holding a private copy of TagCloudEntry objects; reads return fresh copies.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

import com.mathworks.webintegration.fileexchange.search.TagCloudEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Logger;

/**
 * A collection of TagCloudEntries.
 *
 */
public final class TagCloudUpdated {
    private static final Logger log = Logger.getLogger(
            TagCloudUpdated.class.getName());
    private final Collection<TagCloudEntry> collection;

    public TagCloudUpdated(final Collection<TagCloudEntry> collection) {
        // Copying isolates the message from later changes by the caller; a null collection throws
        // NullPointerException.
        this.collection = new ArrayList<TagCloudEntry>(collection);
    }

    public Collection<TagCloudEntry> getCollection() {
        return new ArrayList<TagCloudEntry>(collection);
    }

    /**
     * Counts the stored copy, so it matches the size of any list getCollection returns.
     */
    public int getSize() {
        return collection.size();
    }
}
