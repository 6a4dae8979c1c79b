/*
 * Response holding search results and tag cloud entries; each setter copies its input into an
 * internal list, and the getters expose those lists as read-only views.
 */
package com.mathworks.webintegration.fileexchange.dao.responses;

import com.mathworks.webintegration.fileexchange.search.SearchResultAdapter;
import com.mathworks.webintegration.fileexchange.search.TagCloudEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.logging.Logger;

public class SearchRequestResponse extends AbstractResponse {

    private static final Logger log = Logger.getLogger(SearchRequestResponse.class.getName());

    private final Collection<SearchResultAdapter> result = new ArrayList<SearchResultAdapter>();

    private final Collection<TagCloudEntry> tagCloud = new ArrayList<TagCloudEntry>();

    /**
     * Replaces rather than appends, because earlier contents are cleared first. A null argument
     * throws from addAll after the clear, which leaves the list empty.
     */
    public void setResult(Collection<SearchResultAdapter> result) {
        this.result.clear();
        this.result.addAll(result);
    }

    public void setTagCloud(Collection<TagCloudEntry> tagCloud) {
        this.tagCloud.clear();
        this.tagCloud.addAll(tagCloud);
    }

    /**
     * The view is live, so later setResult calls show through a view obtained earlier.
     */
    public Collection<SearchResultAdapter> getSearchResultCollection() {
        return Collections.unmodifiableCollection(result);
    }

    public Collection<TagCloudEntry> getTagCloudEntryCollection() {
        return Collections.unmodifiableCollection(tagCloud);
    }
}
