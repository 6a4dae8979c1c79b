/*
 * Event-bus message holding a private copy of SearchResultAdapter objects, handed out as fresh
 * copies.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

import com.mathworks.webintegration.fileexchange.search.SearchResultAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Logger;

/**
 * A collection of SearchResultAdapters.
 *
 */
public final class SearchResultsUpdated {
    private static final Logger log = Logger.getLogger(
            SearchResultsUpdated.class.getName());
    private final Collection<SearchResultAdapter> collection;

    public SearchResultsUpdated(final Collection<SearchResultAdapter> collection) {
        // Copying isolates the message from later changes by the caller; a null collection throws
        // NullPointerException.
        this.collection = new ArrayList<SearchResultAdapter>(collection);
    }

    public Collection<SearchResultAdapter> getCollection() {
        // Each call builds a new list, so receivers can reorder or filter it independently.
        return new ArrayList<SearchResultAdapter>(collection);
    }

    public int getSize() {
        return collection.size();
    }
}
