package com.mathworks.webintegration.fileexchange.eventbus.messages;

/**
 * 
 * SearchTableRowSelected represents a message object from the MessageBroker to
 * notify the interested subscriber that a row of the search table has been
 * selected.
 * 
 * Usage: Message MessageBroker.notify( new SearchTableRowSelected("id", "String
 * title", "String download location", "String image url" ) );
 * 
 */
public final class SearchTableRowSelected {

    private final String downloadId;
    private final String titleName;
    private final String downloadLocation;
    private final String imageUrl;

    /**
     * Constructors that leave out the location or image URL set those fields to null.
     */
    public SearchTableRowSelected(String downloadId, String titleName,
            String downloadLocation) {
        this.downloadId = downloadId;
        this.titleName = titleName;
        this.downloadLocation = downloadLocation;
        imageUrl = null;

    }

    /**
     * Both location and image URL are null here.
     */
    public SearchTableRowSelected(String downloadId, String titleName) {
        this.downloadId = downloadId;
        this.titleName = titleName;
        this.downloadLocation = null;
        imageUrl = null;
    }
     public SearchTableRowSelected(String downloadId, String titleName, String downloadLocation, String imageUrl) {
        this.downloadId = downloadId;
        this.titleName = titleName;
        this.downloadLocation = downloadLocation;
        this.imageUrl = imageUrl;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getDownloadLocation() {
        return downloadLocation;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
