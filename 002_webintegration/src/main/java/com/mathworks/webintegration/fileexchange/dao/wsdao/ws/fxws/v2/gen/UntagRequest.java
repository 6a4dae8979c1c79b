/*
 * Bean for FileExchange.untag, shaped exactly like TagRequest: client string, locale, security
 * token, uniqueId and a single tags string; only the operation it is passed to differs.
 */
package com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen;

/**
 * Removes one's own tags from a submission.
 */
public class UntagRequest {
    private String clientString;
    private String locale;
    private String securityToken;
    private String uniqueId;
    /**
     * Same single-string form as TagRequest.tags, so the same joining code serves both; nothing
     * here checks that the named tags were ever added.
     */
    private String tags;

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

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
