package com.mathworks.webintegration.fileexchange.eventbus.messages;

import com.mathworks.webintegration.fileexchange.Message;

import java.util.logging.Logger;

/**
 * 
 * DownloadRequestSuccessful represents a message object to notify the
 * interested subscriber that a download request has succeeded.
 * 
 * Usage:
 *   Message:
 *   DownloadRequestSuccessful message = new DownloadRequestSuccessful(message, id, path, title, imageUrl);
 *   MessageBroker.notify(message);
 *   
 *   Execute:
 *   public class SomeUIClass {
 *      public void receive(DownloadRequestSuccessful message) {
 *          //do something.
 *      }
 *   }
 *  
 * 
 */
public final class DownloadRequestSuccessful {
   
   private static final Logger log = Logger.getLogger(DownloadRequestSuccessful.class.getName());

   private Message message;

   private String storedFilePath;
   private String id;
   private String imageUrl;
   private String title;

   /**
    * The argument order is id, path, title, imageUrl, which differs from the field order; keep
    * callers aligned with this signature.
    */
   public DownloadRequestSuccessful( Message message, String id, String storedFilePath, String title, String imageUrl ) {
    this.message = message;
    this.storedFilePath = storedFilePath;
    this.title = title;
    this.imageUrl = imageUrl;
    this.id = id;
   }

   public Message getMessage() {
      return message;
   }

   /**
    * Returns the id passed to the constructor under a download-specific name.
    */
   public String getDownloadId() {
      return id;
   }

   public String getStoredFilePath() {
      return storedFilePath;
   }

   public String getImageUrl() {
      return imageUrl;
   }

   public String getTitle() {
      return title;
   } 
   
}
