/*
 * Read-only view of one search hit, implemented by SearchResultAdapter. setStatus is the only
 * mutator, so download status is the one property a caller can change through this interface.
 */
package com.mathworks.webintegration.fileexchange.search;

import java.util.Collection;

/**
 * Class definition for an entry in a Search.
 */
public interface SearchResult
{
    String getAuthorId();

    String getAuthorFirstName();

    String getAuthorLastName();

    String getBriefDescription();

    String getDateSubmitted();

    Integer getDownloads();

    String getFullDescription();

    Double getRating();

    Collection<String> getTags();

    String getThumbnailImageURL();

    String getTitle();

    String getUniqueId();

    DownloadStatus getStatus();

    int getRatingCount();

    void setStatus(DownloadStatus status);
}
