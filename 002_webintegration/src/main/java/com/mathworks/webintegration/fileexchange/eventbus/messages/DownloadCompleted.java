package com.mathworks.webintegration.fileexchange.eventbus.messages;

import java.util.Collection;

/**
 * 
 * DownloadCompleted is a message object used to indicate a download has completed.
 * 
 * E.g: MessageBroker.notify(new DownloadCompleted(containingFolder, downloadedFiles, messages))
 * 
 */
public final class DownloadCompleted {
   
   private String containingFolder;
   private Collection<String> downloadedFiles;
   private Collection<String> messages;

   /**
    * Constructor.  
    * 
    * @param containingFolder The folder into which child files and folders have been placed.
    * @param downloadedFiles List of downloaded file names.
    * @param messages List of messages about the download.
    */
   public DownloadCompleted( String containingFolder, Collection<String> downloadedFiles, Collection<String> messages ) {
    // The collections are stored as given, not copied, so later changes by the sender show through
    // to subscribers.
    this.containingFolder = containingFolder;
    this.downloadedFiles = downloadedFiles;
    this.messages = messages;
   }

   /**
    * Getter method for containing folder.
    * 
    * @return The containing folder.
    */
   public String getContainingFolder() {
      return containingFolder;
   }

   /**
    * Getter method for downloaded file names.  
    * 
    * @return A collection of downloaded file names.
    */
   public Collection<String> getDownloadedFiles() {
      // Returns the stored collection itself, so changes made by a subscriber are visible to the
      // others.
      return downloadedFiles;
   }

   /**
    * Getter method for messages.  
    * 
    * @return A collection of messages about the download.
    */
   public Collection<String> getMessages() {
      // Same collection instance that was passed to the constructor.
      return messages;
   } 
   
}
