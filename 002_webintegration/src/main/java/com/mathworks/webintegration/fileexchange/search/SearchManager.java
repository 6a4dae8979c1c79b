package com.mathworks.webintegration.fileexchange.search;

import com.mathworks.webintegration.fileexchange.dao.DefaultDaoFactory;
import com.mathworks.webintegration.fileexchange.dao.responses.SearchRequestResponse;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.LogoutRequest;
import com.mathworks.webintegration.fileexchange.login.AuthenticationToken;
import com.mathworks.webintegration.fileexchange.ui.Util;
import com.mathworks.webintegration.fileexchange.util.FIFOHashMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Manages Search Requests
 * Cache full results to save repeated WS requests.
 */
public final class SearchManager
{
    /**
     * Singleton that caches search responses keyed by SearchCriteria equality, which ignores page
     * and string case.
     */
    private static final Logger log = Logger.getLogger(SearchManager.class.getName());

    // singleton pattern and instance holder
    private static SearchManager instance;

    /**
     * cache the results.
     * limit the size of the cache.
     * 60 recently used criteria seems reasonable.
     */
    private final Map<SearchCriteria, SearchRequestResponse> map =
            Collections.synchronizedMap(new FIFOHashMap<SearchCriteria, SearchRequestResponse>(60));

    private String orderByState = SearchConstants.ORDER_BY_DATE_DESC;
    private String searchCriteriaState = SearchConstants.DEFAULT_SEARCH_CRITERIA;

    // last criteria used (used to prime the GUI)
    private SearchCriteria lastCriteria = SearchCriteria.DEFAULT_SEARCH;

    /**
     * Lazy and synchronized, so only one instance is ever created; it registers itself for logout
     * messages.
     */
    public static synchronized SearchManager getInstance()
    {
        if (null == instance)
        {
            instance = new SearchManager();
        }
        return instance;
    }

    /**
     * Singleton constructor, invoked only by the instance holder.
     */
    private SearchManager()
    {
        MessageBroker.addSubscription(this, LogoutRequest.class);
    }

    /**
     * Records orderBy and criteria before the lookup, so the state changes even when the request
     * fails.
     */
    public SearchRequestResponse search(final SearchCriteria criteria, final AuthenticationToken token)
    {
        // save the getString for future paging
        orderByState = criteria.getOrderBy();
        searchCriteriaState = criteria.getCriteria();

        log.fine("orderByState is now: " + orderByState);
        log.fine("criteria is now: " + searchCriteriaState);

        // cache subsequent page results

        if (map.containsKey(criteria))
        {
            // use the cache
            log.fine("using cache for: " + criteria.getString());
        }
        else
        {
            // get data from backend
            final SearchRequestResponse response = DefaultDaoFactory.getDao().getRemoteServerDao().
                    search(Util.examineCriteria(criteria), token);

            // only cache successful responses
            if (response.getMessages().isEmpty())
            {
                // Only responses with no messages are cached; failures are returned at once and
                // never update lastCriteria.
                map.put(criteria, response);
            }
            else
            {
                return response;
            }
        }

        lastCriteria = criteria;
        // Returns the cached object, so callers share one response among identical searches.
        return map.get(criteria);
    }

    // Use Message Bus to clear GUI state
    public void receive(final LogoutRequest request)
    {
        orderByState = SearchConstants.ORDER_BY_DATE_DESC;
        searchCriteriaState = SearchConstants.DEFAULT_SEARCH_CRITERIA;

        // Reset to the default search on logout
        lastCriteria = SearchCriteria.DEFAULT_SEARCH;
    }

    /**
     * Return last orderByState
     *
     * @return orderByState
     */
    public String getOrderByState()
    {
        return orderByState;
    }

    /**
     * Return last searchCriteriaState
     *
     * @return searchCriteriaState
     */
    public String getSearchCriteriaState()
    {
        return searchCriteriaState;
    }

    /**
     * Return last criteria entered
     *
     * @return criteria
     */
    public SearchCriteria getLastCriteria()
    {
        return lastCriteria;
    }

    /**
     * Removes all cached results that contain the given ID.
     *
     * @param id unique id of the file whose cached results are removed
     */
    public void invalidateCacheById(final String id)
    {
        // A null id is ignored and nothing is removed.
        if (id == null)
        {
            log.fine("invalidateCacheById : id is null, skipping");
            return;
        }

        // collected first because the map should not be modified while iterating on it.
        final Collection<SearchCriteria> searchCriteriaToBeRemoved = new ArrayList<SearchCriteria>();

        // Any search whose results include the id, compared case-insensitively, is dropped in
        // full.
        for (SearchCriteria criteria : map.keySet())
        {
            final SearchRequestResponse requestResponse = map.get(criteria);

            outerLoop:
            for (SearchResultAdapter searchResultAdapter : requestResponse.getSearchResultCollection())
            {
                if (searchResultAdapter.getUniqueId().equalsIgnoreCase(id))
                {
                    searchCriteriaToBeRemoved.add(criteria);
                    break outerLoop;
                }

            }
        }

        // Removal happens after the scan so the key set is not changed while it is being iterated.
        for(SearchCriteria criteria : searchCriteriaToBeRemoved)
        {
            log.fine("removing: " + criteria.getCriteria());
            map.remove(criteria);
        }

    }
}
