/*
 * Defines the fixed set of search-result table columns as a static, ordered registry. The static
 * block builds six column descriptors, and each adds itself to coll from its constructor, so list
 * position is the column's display index. Table code looks a column up by index through
 * getHeaderByIndex, which falls back to a shared noop descriptor, or walks all of them through
 * getCollection. Each descriptor holds fixed sizing, a message-resource key and, for sortable
 * columns, an ascending and a descending orderBy token. Its one mutable field, sortState, chooses
 * which token getOrderBy returns, and every caller sees the same state because the instances are
 * static singletons.
 */
package com.mathworks.webintegration.fileexchange.ui.search.table;

import com.mathworks.webintegration.fileexchange.resources.MessageResources;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

/**
 * SearchResultsHeaderModel.java
 * 
 * Part of the searchable table view.
 * Each column in the search results has a model describing its size,
 * label and sort order.
 * 
 */
public final class SearchResultsHeaderModel {

    /**
     * Timber
     */
    private static final Logger log = Logger.getLogger(SearchResultsHeaderModel.class.getName());

    /**
     * All the columns, in display order
     */
    private static final List<SearchResultsHeaderModel> coll = new ArrayList<SearchResultsHeaderModel>();

    /* **************** Search string orderBy ****************** */

    public static final String SUMMARY = "summary";
    /**
     * Column identifiers stored in name; they label the column and are separate from the orderBy
     * tokens passed to the search.
     */
    public static final String SUBMITTED_DATE = "date";
    public static final String TAGS = "tags";
    public static final String RATING = "rating";
    public static final String DOWNLOADS = "downloadCount";
    public static final String STATUS = "status";

    /* **************** Sort states ****************** */
    public static final int SORT_STATE_ASCENDING = 0;
    /**
     * Values kept in sortState and defaultSortState; flipSortDirection maps each one to the other.
     */
    public static final int SORT_STATE_DESCENDING = 1;

    // Thin model of the columns
    private final String name;
    private final String resourceKey;
    private final boolean resizable;

    /**
     * Width bounds in pixels; every registered column passes the same value for both, so none of
     * them can be resized by width.
     */
    private final int min;
    private final int max;

    private final boolean sortable;

    /**
     * Tokens that getOrderBy returns for ascending and descending order; they are null for the
     * three columns built as not sortable.
     */
    private final String orderByAsc;
    private final String orderByDesc;

    /**
     * Derived from the defaultSort flag; every registered column passes false, so each starts in,
     * and resets to, descending order.
     */
    private final int defaultSortState;

    private int sortState;  // 0 for ASC, 1 for DESC

    private static final SearchResultsHeaderModel noop;

    static {
        // Each column registers itself in coll
        new SearchResultsHeaderModel(80, 80, SUBMITTED_DATE, false,
                MessageResources.SEARCH_RESULT_COLUMN_SUBMITTED, true, "DATE_ASC",
                "DATE_DESC", false);

        // Creation order fixes the display order, so date is index 0, summary 1, tags 2, rating 3,
        // downloads 4 and status 5.
        new SearchResultsHeaderModel(10, 10, SUMMARY, true,
                MessageResources.SEARCH_RESULT_COLUMN_TITLE, false, null, null, false);

        new SearchResultsHeaderModel(10, 10, TAGS, true,
                MessageResources.SEARCH_RESULT_COLUMN_TAGS, false, null, null, false);

        new SearchResultsHeaderModel(40, 40, RATING, false,
                MessageResources.SEARCH_RESULT_COLUMN_RATING, true, "RATINGS_ASC",
                "RATINGS_DESC", false);

        new SearchResultsHeaderModel(50, 50, DOWNLOADS, false,
                MessageResources.SEARCH_RESULT_COLUMN_DOWNLOADS, true, "DOWNLOADS_ASC",
                "DOWNLOADS_DESC", false);

        new SearchResultsHeaderModel(20, 20, STATUS, false,
                MessageResources.SEARCH_RESULT_COLUMN_DOWNLOAD_BUTTON, false, null, null,
                false);

        // Built with addToCollection false, so it stays out of coll and is reached only through
        // getHeaderByIndex for an index outside the registry.
        noop = new SearchResultsHeaderModel(0, 0, "", false, "", false, "", "", false, false);
    }

    /**
     * The argument order is max before min.
     */
    private SearchResultsHeaderModel(final int max,
                                     final int min,
                                     final String name,
                                     final boolean resizable,
                                     final String resourceKey,
                                     final boolean sortable,
                                     final String orderByAsc,
                                     final String orderByDesc,
                                     final boolean defaultSort) {
        // Forwards with addToCollection true, so every column built through this overload is
        // registered.
        this(max, min, name, resizable, resourceKey, sortable, orderByAsc, orderByDesc,
                defaultSort, true);
    }

    private SearchResultsHeaderModel(final int max,
                                     final int min,
                                     final String name,
                                     final boolean resizable,
                                     final String resourceKey,
                                     final boolean sortable,
                                     final String orderByAsc,
                                     final String orderByDesc,
                                     final boolean defaultSort,
                                     final boolean addToCollection) {
        this.max = max;
        this.min = min;
        this.name = name;
        this.resizable = resizable;
        this.resourceKey = resourceKey;
        this.sortable = sortable;

        this.orderByAsc = orderByAsc;
        this.orderByDesc = orderByDesc;

        // The flag true maps to ascending and false to descending.
        this.defaultSortState = defaultSort ? SORT_STATE_ASCENDING : SORT_STATE_DESCENDING;

        this.sortState = defaultSortState;

        // coll is declared above the static block, so it is already initialised when these
        // constructors run from that block.
        if (addToCollection) {
            coll.add(this);
        }
    }

    public static SearchResultsHeaderModel getHeaderByIndex(final int index) {
        // Indices outside 0..size-1 return noop instead of throwing; for example index 6 or -1
        // yields the zero-width, non-sortable placeholder.
        if (index >= 0 && index < coll.size()) {
            return coll.get(index);
        }
        return noop;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public String getName() {
        return name;
    }

    public String getOrderByAsc() {
        return orderByAsc;
    }

    public String getOrderByDesc() {
        return orderByDesc;
    }

    public boolean isResizable() {
        return resizable;
    }

    public String getResourceKey() {
        return resourceKey;
    }

    public boolean isSortable() {
        return sortable;
    }

    /**
     * For a non-sortable column both tokens are null, so this returns null whatever the sort state
     * is.
     */
    public String getOrderBy() {
        if (sortState == SORT_STATE_ASCENDING) {
            return getOrderByAsc();
        }
        return getOrderByDesc();
    }

    public int getSortState() {
        return sortState;
    }

    /**
     * Reset to default sort state for the column
     */
    public void resetSortState() {
        sortState = defaultSortState;
    }

    /**
     * Set the sort direction to be ascending
     */
    public void setSortStateAscending() {
        sortState = SORT_STATE_ASCENDING;
    }

    /**
     * Set the sort direction to be descending
     */
    public void setSortStateDescending() {
        sortState = SORT_STATE_DESCENDING;
    }

    /**
     * Compute the opposite sort direction
     * 
     * @return The opposite of the current state
     */
    public int flipSortDirection() {
        // Only computes the value; sortState is unchanged until setSortStateAscending or
        // setSortStateDescending is called.
        return sortState == SORT_STATE_ASCENDING ? SORT_STATE_DESCENDING : SORT_STATE_ASCENDING;
    }

    /**
     * @return An unmodifiable view of all the columns
     */
    public static Collection<SearchResultsHeaderModel> getCollection() {
        // Callers can read and iterate the list but cannot add or remove columns through this
        // view.
        return Collections.unmodifiableCollection(coll);
    }
}
