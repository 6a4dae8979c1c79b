package com.mathworks.webintegration.fileexchange.search;

/**
 * Whether a search result has been downloaded in this session.
 */
public enum DownloadStatus {
    /**
     * The state every result is in until it is downloaded.
     */
    NOT_DOWNLOADED,
    DOWNLOADED
}
