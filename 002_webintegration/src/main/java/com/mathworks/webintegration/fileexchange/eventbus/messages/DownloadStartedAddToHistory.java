package com.mathworks.webintegration.fileexchange.eventbus.messages;

import com.mathworks.webintegration.fileexchange.download.DownloadHistoryItem;

/**
 * 
 * DownloadStartedAddToHistory represents a notification that a download has begun.
 * 
 * Usage:
 *   Message:
 *   DownloadStartedAddToHistory message = new DownloadStartedAddToHistory(item);
 *   MessageBroker.notify(message);
 *   
 *   Execute:
 *   public class SomeUIClass {
 *      public void receive(DownloadStartedAddToHistory message) {
 *          //do something.
 *      }
 *   }
 *  
 * 
 */
public final class DownloadStartedAddToHistory {
   
   /**
    * the history item of the started download.
    */
   private DownloadHistoryItem item;

   /**
    * Subscribers receive the same history item instance that was passed in.
    */
   public DownloadStartedAddToHistory( DownloadHistoryItem item  ) {
      this.item = item;      
   }

   /**
    * May return null if constructed with null.
    */
   public DownloadHistoryItem getItem() {
      return item;
   }
   
   
}
