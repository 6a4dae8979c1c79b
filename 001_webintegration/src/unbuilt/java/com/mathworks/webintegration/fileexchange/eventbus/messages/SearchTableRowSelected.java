package com.mathworks.webintegration.fileexchange.eventbus.messages;

import java.util.logging.Logger;

/**
 * Whenever a row of the SearchResultTable is selected, this event is triggered.
 * Also doubles as the notification or trigger for an editing event.
 *
 */
public final class SearchTableRowSelected {
    private static final Logger log = Logger.getLogger(
            SearchTableRowSelected.class.getName());
    /**
     * downloadDir is null when the two-argument constructor is used; subscribers must handle that.
     */
    private final String id;
    private final String title;
    private final String downloadDir;

    public SearchTableRowSelected(final String id, final String title,
                                  String downloadDir) {
        this.id = id;
        this.title = title;
        this.downloadDir = downloadDir;
    }

    /**
     * For a selection that carries no download directory.
     */
    public SearchTableRowSelected(final String id, final String title) {
        this.id = id;
        this.title = title;
        this.downloadDir = null;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * May return null; see the two-argument constructor.
     */
    public String getDownloadDir() {
        return downloadDir;
    }
}
