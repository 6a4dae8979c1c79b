/*
 * Holds the form values for one upload request: text fields, flags, the ids of required products,
 * the file to upload and a thumbnail image. Instances are built either empty and filled through
 * setters, or all at once through the full constructor, and the required-product ids are kept in a
 * private list that outside code can read but change only through setProductsRequired.
 */
package com.mathworks.webintegration.fileexchange.upload;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * UploadRequestBundle is a simple bean to hold all relevant parameters
 * for an upload request.
 */
public class UploadRequestBundle {

    // fields
    private String briefDescription;
    /**
     * A Boolean, unlike enableNotification, so it can stay null when unset, whereas
     * enableNotification defaults to false.
     */
    private Boolean collaborate;
    private String createdUsing;
    private boolean enableNotification;
    private String fullDescription;
    private String inspiredBy;
    private String otherRequirements;
    /**
     * Starts as an empty list so the no-argument constructor and setProductsRequired work without
     * a null check.
     */
    private Collection<Integer> productsRequired = new ArrayList<Integer>(); // copy defensively
    private String tags;
    private String title;
    private Integer uniqueId;
    /**
     * file and thumbnailImage are only stored; nothing here checks that they exist.
     */
    private File file;
    private File thumbnailImage;

    // constructors
    public UploadRequestBundle() {
    }

    /**
     * Takes each value in field order; productIds is copied into a new list, so later edits to the
     * caller's collection do not reach the bundle, and a null productIds throws
     * NullPointerException.
     */
    public UploadRequestBundle(final String briefDescription, final Boolean collaborate,
                               final String createdUsing,     final boolean enableNotification,
                               final String fullDescription,  final String inspiredBy,
                               final String otherRequirements,final Collection<Integer> productIds,
                               final String tags,             final String title,
                               final Integer uniqueId,        final File file,
                               final File thumbnailImage) {
        this.briefDescription = briefDescription;
        this.collaborate = collaborate;
        this.createdUsing = createdUsing;
        this.enableNotification = enableNotification;
        this.fullDescription = fullDescription;
        this.inspiredBy = inspiredBy;
        this.otherRequirements = otherRequirements;
        this.productsRequired = new ArrayList<Integer>(productIds);
        this.tags = tags;
        this.title = title;
        this.uniqueId = uniqueId;
        this.file = file;
        this.thumbnailImage = thumbnailImage;
    }

    public String getBriefDescription() {
        return briefDescription;
    }

    public void setBriefDescription(final String briefDescription) {
        this.briefDescription = briefDescription;
    }

    public Boolean getCollaborate() {
        return collaborate;
    }

    public void setCollaborate(final Boolean collaborate) {
        this.collaborate = collaborate;
    }

    public String getCreatedUsing() {
        return createdUsing;
    }

    public void setCreatedUsing(final String createdUsing) {
        this.createdUsing = createdUsing;
    }

    /**
     * Returns the primitive flag, false when never set.
     */
    public boolean getEnableNotification() {
        return enableNotification;
    }

    public void setEnableNotification(final boolean enableNotification) {
        this.enableNotification = enableNotification;
    }

    public String getFullDescription() {
        return fullDescription;
    }

    public void setFullDescription(final String fullDescription) {
        this.fullDescription = fullDescription;
    }

    public String getInspiredBy() {
        return inspiredBy;
    }

    public void setInspiredBy(final String inspiredBy) {
        this.inspiredBy = inspiredBy;
    }

    public String getOtherRequirements() {
        return otherRequirements;
    }

    public void setOtherRequirements(final String otherRequirements) {
        this.otherRequirements = otherRequirements;
    }

    /**
     * Returns a read-only view, not a copy: it reflects later calls to setProductsRequired, and
     * attempts to modify it throw UnsupportedOperationException.
     */
    public Collection<Integer> getProductsRequired() {
        return Collections.unmodifiableCollection(productsRequired);
    }

    public void setProductsRequired(final Collection<Integer> productIds) {
        // Clearing first means passing the view from getProductsRequired ends with an empty list,
        // since that view is already empty when addAll reads it; a null argument throws after the
        // old ids are gone.
        productsRequired.clear(); // clear the old, fill out with new
        productsRequired.addAll(productIds);
    }

    public String getTags() {
        return tags;
    }

    public void setTags(final String tags) {
        this.tags = tags;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public Integer getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(final Integer uniqueId) {
        this.uniqueId = uniqueId;
    }

    public File getFile() {
        return file;
    }

    public void setFile(final File file) {
        this.file = file;
    }

    public File getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(final File thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }
}
