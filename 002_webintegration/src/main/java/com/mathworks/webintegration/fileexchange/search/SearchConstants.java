/*
 * Shared search constants declared as interface fields, which Java makes implicitly public, static
 * and final. SearchCriteria takes its defaults from here: DATE_DESC order, the empty criteria,
 * TIMEFRAME_ALL and page 1. SearchManager resets to DATE_DESC and the empty criteria when it
 * receives a LogoutRequest.
 */
package com.mathworks.webintegration.fileexchange.search;

public interface SearchConstants
{
    // orderBy modes
    public static final String ORDER_BY_DATE_ASC = "DATE_ASC";
    public static final String ORDER_BY_DATE_DESC = "DATE_DESC";
    public static final String ORDER_BY_FILE_ASC = "FILE_ASC";
    public static final String ORDER_BY_FILE_DESC = "FILE_DESC";
    public static final String ORDER_BY_DOWNLOADS_ASC = "DOWNLOADS_ASC";
    public static final String ORDER_BY_DOWNLOADS_DESC = "DOWNLOADS_DESC";
    public static final String ORDER_BY_COMMENTS_ASC = "COMMENTS_ASC";
    public static final String ORDER_BY_COMMENTS_DESC = "COMMENTS_DESC";
    public static final String ORDER_BY_RATINGS_ASC = "RATINGS_ASC";
    public static final String ORDER_BY_RATINGS_DESC = "RATINGS_DESC";


    //This is set when there is no search criteria sent to server
    public static final String DEFAULT_SEARCH_CRITERIA = "";

    /**
     * Both prefixes end in a colon, so a search string such as fileid:123 carries the directive
     * and its value as one token.
     */
    public static final String SEARCH_BY_FILEID = "fileid:";

    public static final String TAG_DIRECTIVE = "tag:";

    // default search column
    public static final int DEFAULT_SEARCH_COLUMN = 0;

    // default search offset
    public static final int DEFAULT_OFFSET = 0;
    //default start page
    public static final int GUI_START_PAGE = 1;

    // timeframes
    public static final int TIMEFRAME_7DAYS = 7;
    /**
     * Per SearchCriteria.getTimeFrame, a timeframe is a count of days. TIMEFRAME_ALL is 0 rather
     * than a large count.
     */
    public static final int TIMEFRAME_30DAYS = 30;
    public static final int TIMEFRAME_365DAYS = 365;
    public static final int TIMEFRAME_ALL = 0;


}
