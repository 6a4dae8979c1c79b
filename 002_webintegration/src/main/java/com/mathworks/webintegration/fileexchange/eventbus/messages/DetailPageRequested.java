/*
 * Holds the details of one item to show: id, title, thumbnail URL, submission date, download and
 * rating counts, tag list and a scroll flag. Every construction also records the new instance in a
 * static field, so getLast returns the most recently built request. Equality and hashing use only
 * the id, compared without regard to case, so two requests for the same item match whatever their
 * other fields hold.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

import java.util.Collection;
import java.util.logging.Logger;

public final class DetailPageRequested {
   
   private static final Logger log = Logger.getLogger(DetailPageRequested.class.getName());

   private final String id;
   private final String title;
   private final String thumbnailImageUrl;
   private final String submittedDate;
   private final Integer numberOfDownloads;
   private Collection<String> tagList;   
   /**
    * Null until the first instance is constructed; each later construction overwrites it.
    */
   private static DetailPageRequested last =  null;
   private int numberOfRatings;
   
   private final boolean scrollDown;

   public DetailPageRequested( String id, String title, String thumbnailImageUrl, String submittedDate, Integer numberOfDownloads, int numberOfRatings, boolean scrollDown, Collection<String> tagList ) {
      this.id = id;
      this.title = title;
      this.thumbnailImageUrl = thumbnailImageUrl;
      this.submittedDate = submittedDate;
      this.numberOfDownloads = numberOfDownloads;
      this.tagList = tagList;
      this.numberOfRatings = numberOfRatings;
      this.scrollDown = scrollDown;
      DetailPageRequested.last = this;
   }

   public String getSubmittedDate() {
      return submittedDate;
   }

   public Integer getNumberOfDownloads() {
      return numberOfDownloads;
   }

   public Collection<String> getTagList() {
      return tagList;
   }

   public String getThumbnailImageUrl() {
      return thumbnailImageUrl;
   }
   
   public String getId() {
      return id;
   }

   public String getTitle() {
      return title;
   }

   public static DetailPageRequested getLast() {
      return last;
   }
   
   public int getNumberOfRatings(){
      return numberOfRatings;
   }
   
   public boolean isScrollDown(){
      return scrollDown;
   }
   
   /**
    * The only setter, so the rating count is the one field that can change after construction.
    */
   public void setNumberOfRatings(int numberOfRatings) {
      this.numberOfRatings = numberOfRatings;
   }

   @Override
   public boolean equals( Object obj ) {
      
      if ( obj == this ) {
         return true;
      }
      
      if ( !(obj instanceof DetailPageRequested) ) {
         return false;
      }
      
      DetailPageRequested dpr = (DetailPageRequested)obj;
      // Ids "ABC" and "abc" compare equal here, whatever the titles, counts or tags.
      return dpr.getId().equalsIgnoreCase(this.id);
   }

   @Override
   public int hashCode() {
      // Lower-cases the id so hash codes agree with the case-insensitive equals above.
      return this.id.toLowerCase().hashCode();
   }  
}
