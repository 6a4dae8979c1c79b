/*
 * Bean for FileExchange.search, adding criteria text and four paging, ordering and time controls
 * to the usual client string, locale and security token.
 */
package com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen;

/**
 * A search: criteria text (words, tag:"…", fileid:N), page, order and time frame in days (0 = all).
 */
public class SearchRequest {
    private String clientString;
    private String locale;
    private String securityToken;
    /**
     * The whole query travels in this one string; nothing here escapes quotes or splits terms, so
     * the caller builds the syntax itself.
     */
    private String criteria;
    /**
     * limit, offset and timeFrame are boxed Integer, so each can stay null, keeping "not set"
     * apart from an explicit 0; auto-unboxing a null one, as in int l = request.getLimit(), throws
     * NullPointerException.
     */
    private Integer limit;
    private Integer offset;
    /**
     * Free text; no set of allowed values is enforced here, so a misspelled order reaches the
     * service as is.
     */
    private String orderBy;
    private Integer timeFrame;

    public String getClientString() {
        return clientString;
    }

    public void setClientString(String clientString) {
        this.clientString = clientString;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getCriteria() {
        return criteria;
    }

    public void setCriteria(String criteria) {
        this.criteria = criteria;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public Integer getTimeFrame() {
        return timeFrame;
    }

    public void setTimeFrame(Integer timeFrame) {
        this.timeFrame = timeFrame;
    }
}
