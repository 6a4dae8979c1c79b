/*
 * Carries an upload as plain properties that a caller sets one by one: who is asking (client
 * string, locale, security token), which submission (unique id), and its title, descriptions, tags
 * and requirements. Nothing is checked or defaulted here, so an unset object field stays null and
 * the int field stays 0.
 */
package com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen;

/**
 * A new submission (or a new version of one, by unique id); its file and thumbnail travel beside it.
 */
public class UploadRequest {
    private String clientString;
    private String locale;
    private String securityToken;
    /**
     * Names the submission that this upload is a new version of; the class itself treats it as any
     * other string.
     */
    private String uniqueId;
    private String title;
    private String briefDescription;
    private String fullDescription;
    /**
     * All tags travel in one string here, not as a list, so a caller with several tags must join
     * them into one value.
     */
    private String tags;
    /**
     * A Boolean object rather than a boolean, so it stays null when never set, and a caller that
     * unboxes getCollaborate then gets a NullPointerException.
     */
    private Boolean collaborate;
    private String createdUsing;
    /**
     * A primitive int, so an unset value reads as 0 rather than null; this class gives its values
     * no meaning.
     */
    private int enableNotification;
    private String inspiredBy;
    private String otherRequirements;
    /**
     * The required products as an ArrayOfInteger; null until setProductsRequired is called.
     */
    private ArrayOfInteger productsRequired;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBriefDescription() {
        return briefDescription;
    }

    public void setBriefDescription(String briefDescription) {
        this.briefDescription = briefDescription;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public void setFullDescription(String fullDescription) {
        this.fullDescription = fullDescription;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public Boolean getCollaborate() {
        return collaborate;
    }

    public void setCollaborate(Boolean collaborate) {
        this.collaborate = collaborate;
    }

    public String getCreatedUsing() {
        return createdUsing;
    }

    public void setCreatedUsing(String createdUsing) {
        this.createdUsing = createdUsing;
    }

    public int getEnableNotification() {
        return enableNotification;
    }

    public void setEnableNotification(int enableNotification) {
        this.enableNotification = enableNotification;
    }

    public String getInspiredBy() {
        return inspiredBy;
    }

    public void setInspiredBy(String inspiredBy) {
        this.inspiredBy = inspiredBy;
    }

    public String getOtherRequirements() {
        return otherRequirements;
    }

    public void setOtherRequirements(String otherRequirements) {
        this.otherRequirements = otherRequirements;
    }

    public ArrayOfInteger getProductsRequired() {
        return productsRequired;
    }

    public void setProductsRequired(ArrayOfInteger productsRequired) {
        this.productsRequired = productsRequired;
    }
}
