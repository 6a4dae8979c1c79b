/*
 * Reply to FileExchange.detail that flattens one submission into a single bean: text fields, a
 * rating and count, a file size, file lists grouped by kind, tags with their givers and comments.
 * Each getter returns exactly what its setter stored; nothing is derived, converted or checked
 * here. Dates and URLs stay strings, so any parsing falls to the reader. Collections are wrapper
 * beans (ArrayOfInteger, ArrayOfString, ArrayOfTagDetail, ArrayOfFXComment), and each can be null
 * either as the wrapper or as its inner array.
 */
package com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen;

/**
 * A submission's details.
 */
public class DetailReturn {
    /**
     * result and messages open every return bean shown here, in the same order, but the classes
     * share no supertype, so status-handling code has to be written per class.
     */
    private int result;
    private ArrayOfMWMessage messages;
    /**
     * Same string type as DetailRequest.uniqueId, so it can be fed back into download, tag, rate
     * or comment requests.
     */
    private String uniqueId;
    private String title;
    private String authorName;
    private String authorURLPath;
    private String briefDescription;
    private String fullDescription;
    /**
     * A float, while FXResult.rating is a nullable Double and RateReturn.rating a float; moving a
     * value between them changes precision, and an unset value reads 0.0 here but null in
     * FXResult.
     */
    private float averageRating;
    /**
     * Primitive int, so an unset count reads 0, indistinguishable from a submission whose count
     * really is 0.
     */
    private int totalReviews;
    private String previewImageUrl;
    private String screenshotImageUrl;
    /**
     * Wrapped int list; getItem on the wrapper hands back the raw int array, or null.
     */
    private ArrayOfInteger products;
    private String matlabRelease;
    private String fileDetailPageURL;
    /**
     * A long, so sizes above Integer.MAX_VALUE (2147483647) still fit; a value of 3000000000, for
     * example, would overflow an int but is held exactly here.
     */
    private long fileSize;
    /**
     * Kept as text in whatever format the service sends; no date type or time zone is applied.
     */
    private String dateUpdated;
    /**
     * The three file lists are independent wrappers; to show all files a reader must null-check
     * and join mFiles, htmlFiles and otherFiles itself.
     */
    private ArrayOfString mFiles;
    private ArrayOfString htmlFiles;
    private ArrayOfString otherFiles;
    /**
     * TagDetail entries carry who gave each tag, unlike FXResult.tags and TagReturn.tags, which
     * are bare strings.
     */
    private ArrayOfTagDetail tags;
    /**
     * Same ArrayOfFXComment type as CommentReturn.comments, so one piece of rendering code can
     * serve both replies.
     */
    private ArrayOfFXComment comments;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public ArrayOfMWMessage getMessages() {
        return messages;
    }

    public void setMessages(ArrayOfMWMessage messages) {
        this.messages = messages;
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

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorURLPath() {
        return authorURLPath;
    }

    public void setAuthorURLPath(String authorURLPath) {
        this.authorURLPath = authorURLPath;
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

    public float getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(float averageRating) {
        this.averageRating = averageRating;
    }

    public int getTotalReviews() {
        return totalReviews;
    }

    public void setTotalReviews(int totalReviews) {
        this.totalReviews = totalReviews;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public void setPreviewImageUrl(String previewImageUrl) {
        this.previewImageUrl = previewImageUrl;
    }

    public String getScreenshotImageUrl() {
        return screenshotImageUrl;
    }

    public void setScreenshotImageUrl(String screenshotImageUrl) {
        this.screenshotImageUrl = screenshotImageUrl;
    }

    public ArrayOfInteger getProducts() {
        return products;
    }

    public void setProducts(ArrayOfInteger products) {
        this.products = products;
    }

    public String getMatlabRelease() {
        return matlabRelease;
    }

    public void setMatlabRelease(String matlabRelease) {
        this.matlabRelease = matlabRelease;
    }

    public String getFileDetailPageURL() {
        return fileDetailPageURL;
    }

    public void setFileDetailPageURL(String fileDetailPageURL) {
        this.fileDetailPageURL = fileDetailPageURL;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getDateUpdated() {
        return dateUpdated;
    }

    public void setDateUpdated(String dateUpdated) {
        this.dateUpdated = dateUpdated;
    }

    public ArrayOfString getMFiles() {
        return mFiles;
    }

    public void setMFiles(ArrayOfString mFiles) {
        this.mFiles = mFiles;
    }

    public ArrayOfString getHtmlFiles() {
        return htmlFiles;
    }

    public void setHtmlFiles(ArrayOfString htmlFiles) {
        this.htmlFiles = htmlFiles;
    }

    public ArrayOfString getOtherFiles() {
        return otherFiles;
    }

    public void setOtherFiles(ArrayOfString otherFiles) {
        this.otherFiles = otherFiles;
    }

    public ArrayOfTagDetail getTags() {
        return tags;
    }

    public void setTags(ArrayOfTagDetail tags) {
        this.tags = tags;
    }

    public ArrayOfFXComment getComments() {
        return comments;
    }

    public void setComments(ArrayOfFXComment comments) {
        this.comments = comments;
    }
}
