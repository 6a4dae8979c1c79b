/*
 * Builds an immutable snapshot of one backend FXResult. String fields pass through
 * StringUtil.fortify, numbers are stored as returned, and the tag array is copied into a private
 * list. Only the download status changes after construction; it starts at NOT_DOWNLOADED and is
 * set through setStatus. SearchManager.invalidateCacheById reads getUniqueId from these objects,
 * comparing it case-insensitively, to find cached responses that mention a file. equals and
 * hashCode cover the same thirteen fields, status included, so both results change when setStatus
 * is called.
 */
package com.mathworks.webintegration.fileexchange.search;

import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.ArrayOfString;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.FXResult;
import com.mathworks.webintegration.fileexchange.ui.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.logging.Logger;

/**
 * Adapts the backend search result object.
 * <p/>
 */
public class SearchResultAdapter implements SearchResult
{
    private static final Logger log = Logger.getLogger(SearchResultAdapter.class.getName());

    private final String authorId;
    private final String briefDescription;
    private final String dateSubmitted;
    private final Integer downloads;
    private final String fullDescription;
    private final Double rating;
    private final int ratingCount;
    /**
     * The list is filled once in the constructor and never handed out directly; getTags returns a
     * copy.
     */
    private final Collection<String> tags = new ArrayList<String>();
    private final String thumbnailImageURL;
    private final String title;
    private final String uniqueId;
    private final String authorFirstName;
    private final String authorLastName;
    private DownloadStatus status;

    /**
     * Create a SearchResultAdapter initialized with the parameters from a backend response.
     *
     * @param result The backend response.
     */
    public SearchResultAdapter(final FXResult result)
    {
        authorId = StringUtil.fortify(result.getAuthorId());
        briefDescription = StringUtil.fortify(result.getBriefDescription());
        dateSubmitted = StringUtil.fortify(result.getDateSubmitted());
        // Unlike the strings, downloads and rating are kept exactly as the backend returns them.
        // equals and hashCode call methods on both, so they need these fields to be set.
        downloads = result.getDownloads();
        fullDescription = StringUtil.fortify(result.getFullDescription());
        rating = result.getRating();
        ratingCount = result.getRatingCount();

        final ArrayOfString tags = result.getTags();
        // A null wrapper or a null array leaves the list empty. addAll copies the elements, so
        // later changes to the backend array do not reach this object.
        if (tags != null)
        {
            final String[] item = tags.getItem();
            if (item != null)
            {
                this.tags.addAll(Arrays.asList(item));
            }
        }

        thumbnailImageURL = StringUtil.fortify(result.getThumbnailImageURL());
        title = StringUtil.fortify(result.getTitle());
        uniqueId = StringUtil.fortify(result.getUniqueId());
        authorFirstName = StringUtil.fortify(result.getAuthorFirstName());
        authorLastName = StringUtil.fortify(result.getAuthorLastName());
        // Every new adapter starts as not downloaded; the caller updates it through setStatus.
        status = DownloadStatus.NOT_DOWNLOADED;
    }

    public String getAuthorId()
    {
    	return authorId;
    }
    
	public String getAuthorFirstName()
    {
        return authorFirstName;
    }

    public String getAuthorLastName()
    {
        return authorLastName;
    }

    public String getBriefDescription()
    {
        return briefDescription;
    }

    public String getDateSubmitted()
    {
        return dateSubmitted;
    }

    public Integer getDownloads()
    {
        return downloads;
    }

    public String getFullDescription()
    {
        return fullDescription;
    }

    public Double getRating()
    {
        return rating;
    }

    public Collection<String> getTags()
    {
        // Each call returns a fresh copy, so callers can sort or edit it without changing this
        // result or its hash.
        return new ArrayList<String>(tags);
    }

    public String getThumbnailImageURL()
    {
        return thumbnailImageURL;
    }

    public String getTitle()
    {
        return title;
    }

    public String getUniqueId()
    {
        return uniqueId;
    }

    public DownloadStatus getStatus()
    {
        return status;
    }

    /**
     * Status takes part in equals and hashCode. Calling this while the object is a key in a
     * hash-based map or set changes its hash while the collection holds it.
     */
    public void setStatus(DownloadStatus status)
    {
        this.status = status;
    }

    public int getRatingCount()
    {
        return ratingCount;
    }

    @Override
    public boolean equals(final Object object)
    {
        if (this == object) return true;
        // getClass is used rather than instanceof, so a subclass instance never equals a plain
        // SearchResultAdapter. ratingCount is not compared, so two results that differ only in
        // rating count are equal.
        if (object == null || getClass() != object.getClass()) return false;

        final SearchResultAdapter searchResultAdapter = (SearchResultAdapter) object;

        if (!authorFirstName.equals(searchResultAdapter.authorFirstName)) return false;
        if (!authorId.equals(searchResultAdapter.authorId)) return false;
        if (!authorLastName.equals(searchResultAdapter.authorLastName)) return false;
        if (!briefDescription.equals(searchResultAdapter.briefDescription)) return false;
        if (!dateSubmitted.equals(searchResultAdapter.dateSubmitted)) return false;
        if (!downloads.equals(searchResultAdapter.downloads)) return false;
        if (!fullDescription.equals(searchResultAdapter.fullDescription)) return false;
        if (!rating.equals(searchResultAdapter.rating)) return false;
        // Status is compared by identity with !=, not with equals.
        if (status != searchResultAdapter.status) return false;
        if (!tags.equals(searchResultAdapter.tags)) return false;
        if (!thumbnailImageURL.equals(searchResultAdapter.thumbnailImageURL)) return false;
        if (!title.equals(searchResultAdapter.title)) return false;
        if (!uniqueId.equals(searchResultAdapter.uniqueId)) return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        // Each step multiplies the running value by 31 and adds the next field's hash. For
        // example, hashes of 1 for authorId and 2 for briefDescription give 31*1+2 = 33 after two
        // steps. Overflow wraps silently, as int arithmetic does.
        int result = authorId.hashCode();
        result = 31 * result + briefDescription.hashCode();
        result = 31 * result + dateSubmitted.hashCode();
        result = 31 * result + downloads.hashCode();
        result = 31 * result + fullDescription.hashCode();
        result = 31 * result + rating.hashCode();
        result = 31 * result + tags.hashCode();
        result = 31 * result + thumbnailImageURL.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + uniqueId.hashCode();
        result = 31 * result + authorFirstName.hashCode();
        result = 31 * result + authorLastName.hashCode();
        result = 31 * result + status.hashCode();
        return result;
    }
}
