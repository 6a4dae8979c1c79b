/*
 * One row of a search page, held in the ArrayOfFXResult inside SearchReturn. It carries the
 * submission key, title, author id and split first and last name, two descriptions, the submission
 * date as text, download and rating counts, a rating and tag names. uniqueId links a row to the
 * other operations: it can go straight into a DetailRequest, DownloadRequest or any tag, rate or
 * comment request. Every getter returns what its setter stored, with no defaulting or conversion.
 */
package com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen;

/**
 * One submission found by a search.
 */
public class FXResult {
    private String uniqueId;
    private String title;
    /**
     * Same string form as AuthorizeReturn.authorId, so a row's author can be compared with equals
     * to the id a token resolves to.
     */
    private String authorId;
    /**
     * First and last names are separate fields; a display name has to be joined by the reader, and
     * either part may be null.
     */
    private String authorFirstName;
    private String authorLastName;
    private String briefDescription;
    private String fullDescription;
    private String dateSubmitted;
    /**
     * Boxed Integer and Double, so an absent count or rating stays null; unboxing one into int or
     * double without a null check throws NullPointerException.
     */
    private Integer downloads;
    private Double rating;
    /**
     * Primitive, unlike rating: when unset it reads 0 while rating reads null, so the two have no
     * common marker for an absent value.
     */
    private int ratingCount;
    /**
     * Bare tag names in an ArrayOfString, without the giver details that DetailReturn.tags
     * carries.
     */
    private ArrayOfString tags;
    private String thumbnailImageURL;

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

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorFirstName() {
        return authorFirstName;
    }

    public void setAuthorFirstName(String authorFirstName) {
        this.authorFirstName = authorFirstName;
    }

    public String getAuthorLastName() {
        return authorLastName;
    }

    public void setAuthorLastName(String authorLastName) {
        this.authorLastName = authorLastName;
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

    public String getDateSubmitted() {
        return dateSubmitted;
    }

    public void setDateSubmitted(String dateSubmitted) {
        this.dateSubmitted = dateSubmitted;
    }

    public Integer getDownloads() {
        return downloads;
    }

    public void setDownloads(Integer downloads) {
        this.downloads = downloads;
    }

    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public ArrayOfString getTags() {
        return tags;
    }

    public void setTags(ArrayOfString tags) {
        this.tags = tags;
    }

    public String getThumbnailImageURL() {
        return thumbnailImageURL;
    }

    public void setThumbnailImageURL(String thumbnailImageURL) {
        this.thumbnailImageURL = thumbnailImageURL;
    }
}
