package com.mathworks.webintegration.fileexchange.dao.responses;

import com.mathworks.webintegration.fileexchange.search.SearchResultAdapter;
import com.mathworks.webintegration.fileexchange.search.TagCloudEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.logging.Logger;

/**
 * Holder for the search request response bundle from the server. The search
 * result collection contains one result for each file returned from the
 * server. The tag cloud collection contains one entry for each tag (descriptor)
 * associated with the search results.
 * <p>
 * 
 */
public class SearchRequestResponse extends AbstractResponse
{
   private static final Logger log = Logger.getLogger(SearchRequestResponse.class.getName());
   private final Collection<SearchResultAdapter> result;
   private final Collection<TagCloudEntry> tagCloud;
   private int totalResults;

   /**
    * construct an empty response
    */
   public SearchRequestResponse()
   {
      result = new ArrayList<SearchResultAdapter>();
      tagCloud = new ArrayList<TagCloudEntry>();
      totalResults = 0;
   }

   /**
    * set the result collection
    * <p>
    * @param  results    Collection containing all files returned by server
    */
   public void setResult(Collection<SearchResultAdapter> results)
   {
      // The contents are replaced, not merged. A null argument throws from addAll after the old
      // results are already cleared.
      result.clear();
      result.addAll(results);
   }
   
   /**
    * set the tag cloud collection
    * <p>
    * @param  tagCloudEntries   Collection containing tag cloud data returned by server
    */
   public void setTagCloud(Collection<TagCloudEntry> tagCloudEntries)
   {
      // Same replace semantics as setResult; a null argument empties the cloud and then throws.
      tagCloud.clear();
      tagCloud.addAll(tagCloudEntries);
   }
   
   /**
    * accessor method to retrieve search results
    * <p>
    */
   public Collection<SearchResultAdapter> getSearchResultCollection()
   {
      // Read-only view: callers see later setResult changes but can't modify the list themselves.
      return Collections.unmodifiableCollection(result);
   }

   /**
    * accessor method to retrieve tag cloud data
    * <p>
    */
   public Collection<TagCloudEntry> getTagCloudEntryCollection()
   {
      return Collections.unmodifiableCollection(tagCloud);
   }

   /**
    * Returns the total number of search results
    * @return the total number of search results
    */
	public int getTotalResults() {
		// May exceed the size of the result collection. It stays 0 unless set explicitly.
		return totalResults;
	}

	/**
	 * Sets the total number of search results
	 * @param totalResults
	 */
	public void setTotalResults(int totalResults) {
		this.totalResults = totalResults;
	}
}
