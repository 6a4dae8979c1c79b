/*
 * Holds every field an upload needs as a mutable bean. It can be built empty and filled through
 * setters, or built in one step with the full constructor. The bundle owns its list of
 * required-product ids: the constructor and setProductsRequired both copy the given ids into it,
 * and getProductsRequired returns a read-only view, so the list only changes through that setter.
 * The other fields are stored and returned exactly as given, with no checks.
 */
package com.mathworks.webintegration.fileexchange.upload;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Data object for containing all of the data required for an upload
 */
public class UploadRequestBundle {
	
	private String briefDescription;
	/**
	 * A boxed Boolean, so it can hold null, unlike the primitive enableNotification, which
	 * defaults to false.
	 */
	private Boolean collaborate;
	private String createdUsing;
	private boolean enableNotification;
	private String fullDescription;
	private String inspiredBy;
	private String otherRequirements;
	/**
	 * After construction this list is only refilled, never replaced, so read-only views already
	 * handed out by getProductsRequired reflect later setProductsRequired calls.
	 */
	private Collection<Integer> productsRequired;
	private String tags;
	private String title;
	private String uniqueId;
	private File file;
	private File thumbnailImage;

	
	public UploadRequestBundle() {
		// Starts empty so that setProductsRequired, which clears and then adds into this list,
		// also works on a bundle made with this constructor.
		productsRequired = new ArrayList<Integer>();
	}
	
	
	public UploadRequestBundle(String briefDescription, Boolean collaborate, String createdUsing, boolean enableNotification,
			String fullDescription, String inspiredBy, String otherRequirements,
			Collection<Integer> productsRequired, String tags, String title, String uniqueId, File file, File thumbnailImage) {
		super();
		this.briefDescription = briefDescription;
		this.collaborate = collaborate;
		this.createdUsing = createdUsing;
		this.enableNotification = enableNotification;
		this.fullDescription = fullDescription;
		this.inspiredBy = inspiredBy;
		this.otherRequirements = otherRequirements;
		// Copies the ids so later changes to the caller's collection do not reach the bundle; a
		// null collection throws NullPointerException here.
		this.productsRequired = new ArrayList<Integer>(productsRequired);
		this.tags = tags;
		this.title = title;
		this.uniqueId = uniqueId;
		this.file = file;
		this.thumbnailImage = thumbnailImage;
	}


	public String getBriefDescription() {
		return briefDescription;
	}


	public void setBriefDescription(String briefDescription) {
		this.briefDescription = briefDescription;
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


	public boolean getEnableNotification() {
		return enableNotification;
	}


	public void setEnableNotification(boolean enableNotification) {
		this.enableNotification = enableNotification;
	}


	public String getFullDescription() {
		return fullDescription;
	}


	public void setFullDescription(String fullDescription) {
		this.fullDescription = fullDescription;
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


	public Collection<Integer> getProductsRequired() {
		// Returns a view, not a copy: it shows later setProductsRequired changes, and any attempt
		// to modify it throws UnsupportedOperationException.
		return Collections.unmodifiableCollection(productsRequired);
	}


	public void setProductsRequired(Collection<Integer> productsRequired) {
		// Clearing first makes the call replace the ids rather than append to them; a null
		// argument throws NullPointerException from addAll after the list has already been
		// emptied.
		this.productsRequired.clear();
		this.productsRequired.addAll(productsRequired);
	}


	public String getTags() {
		return tags;
	}


	public void setTags(String tags) {
		this.tags = tags;
	}


	public String getTitle() {
		return title;
	}


	public void setTitle(String title) {
		this.title = title;
	}


	public String getUniqueId() {
		return uniqueId;
	}


	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	
	public File getFile() {
		return file;
	}


	public void setFile(File file) {
		this.file = file;
	}


	public File getThumbnailImage() {
		return thumbnailImage;
	}


	public void setThumbnailImage(File thumbnailImage) {
		this.thumbnailImage = thumbnailImage;
	}

	
}
