package com.mathworks.webintegration.fileexchange.search;

import com.mathworks.webintegration.fileexchange.DesktopClientProperties;

/**
 * Class representing search criteria and limits.
 * Intended to be passed to and from the Search Manager.
 * <p/>
 */
public final class SearchCriteria
{
    /**
     * Shared default instance; it is mutable through its setters, so changing it alters the
     * default seen by every holder.
     */
    public static final SearchCriteria DEFAULT_SEARCH = new SearchCriteria();

    // default search criteria and defaults
    private String criteria = SearchConstants.DEFAULT_SEARCH_CRITERIA;
    /**
     * The limit default comes from client properties when the object is built.
     */
    private Integer limit = DesktopClientProperties.getMaxResults();
    private Integer offset = 0;
    private String orderBy = SearchConstants.ORDER_BY_DATE_DESC;
    private Integer timeFrame = SearchConstants.TIMEFRAME_ALL;
    private Integer page = SearchConstants.GUI_START_PAGE;

    /*
     * Constructors
     */

    public SearchCriteria()
    {
    }

    /**
     * Page is left at its default here; criteria is stored without trimming, unlike setCriteria.
     */
    public SearchCriteria(final String criteria, final Integer limit, final Integer offset, final String orderBy, final Integer timeFrame)
    {
        this.criteria = criteria;
        this.limit = limit;
        this.offset = offset;
        this.orderBy = orderBy;
        this.timeFrame = timeFrame;
    }

    /**
     * Copies every field including page, field by field through the setters, so criteria comes out
     * trimmed.
     */
    public SearchCriteria getClone()
    {
        final SearchCriteria clone = new SearchCriteria();

        clone.setCriteria(getCriteria());
        clone.setLimit(getLimit());
        clone.setOffset(getOffset());
        clone.setOrderBy(getOrderBy());
        clone.setPage(getPage());
        clone.setTimeFrame(getTimeFrame());

        return clone;
    }

    /*
     * Getters and setters
     *
     */

    /**
     * Search keywords.
     * @return criteria
     */
    public String getCriteria()
    {
        return criteria;
    }

    public void setCriteria(final String criteria)
    {
        // Trims surrounding spaces, so " foo " and "foo" compare equal; a null argument throws
        // NullPointerException.
        this.criteria = criteria.trim();
    }

    /**
     * The maximum number of results to be returned.
     * @return limit
     */
    public Integer getLimit()
    {
        return limit;
    }

    public void setLimit(final Integer limit)
    {
        this.limit = limit;
    }

    /**
     * The number of results to skip.
     * @return the offset / start page
     */
    public Integer getOffset()
    {
        return offset;
    }

    public void setOffset(final Integer offset)
    {
        this.offset = offset;
    }

    /**
     * The order to sort the results by.
     * @return sort oder
     */
    public String getOrderBy()
    {
        return orderBy;
    }

    public void setOrderBy(final String orderBy)
    {
        this.orderBy = orderBy;
    }

    /**
     * Take files submitted in timeFrame days.
     * @return timeFrame
     */
    public Integer getTimeFrame()
    {
        return timeFrame;
    }

    public void setTimeFrame(final Integer timeFrame)
    {
        this.timeFrame = timeFrame;
    }

    /*
     * GUI Only
     * ---------------------
     */

    public int getPage()
    {
        return page;
    }

    /**
     * Page is GUI-only and is left out of equals and hashCode, so different pages of one search
     * share a cache key.
     */
    public void setPage(final int page)
    {
        this.page = page;
    }

    /**
     * Criteria and orderBy compare case-insensitively; any null field throws NullPointerException.
     */
    @Override
    public boolean equals(final Object object)
    {
        if (object == this)
        {
            return true;
        }

        if (!(object instanceof SearchCriteria))
        {
            return false;
        }

        final SearchCriteria criteria = (SearchCriteria) object;

        // page is not part of the comparison
        final boolean hashEquals =
                getCriteria().toLowerCase().equals(criteria.getCriteria().toLowerCase()) &&
                getLimit().equals(criteria.getLimit()) &&
                getOffset().equals(criteria.getOffset()) &&
                getOrderBy().toLowerCase().equals(criteria.getOrderBy().toLowerCase()) &&
                getTimeFrame().equals(criteria.getTimeFrame())
                ;

        return hashEquals;
    }

    /**
     * Must stay consistent with equals: the same fields, lower-cased strings, summed so field
     * order does not matter.
     */
    @Override
    public int hashCode()
    {
        // same fields as equals, case-insensitive for the strings
        final int hash =
                criteria.toLowerCase().hashCode() +
                limit.hashCode() +
                offset.hashCode() +
                orderBy.toLowerCase().hashCode() +
                timeFrame.hashCode()
                ;

        return hash;
    }

    /**
     * Multi-line debug text used in log messages, including the page.
     */
    public String getString()
    {
        final StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("criteria: '").append(criteria).append("'\n");
        stringBuilder.append("limit: ").append(limit).append("\n");
        stringBuilder.append("offset: ").append(offset).append("\n");
        stringBuilder.append("orderBy: '").append(orderBy).append("'\n");
        stringBuilder.append("timeFrame: ").append(timeFrame).append("\n");

        // GUI Only
        // ---------
        stringBuilder.append("page: ").append(page).append("\n");

        return stringBuilder.toString();
    }
}
