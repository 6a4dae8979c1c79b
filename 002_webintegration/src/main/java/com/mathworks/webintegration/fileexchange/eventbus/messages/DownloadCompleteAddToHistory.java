package com.mathworks.webintegration.fileexchange.eventbus.messages;

import com.mathworks.webintegration.fileexchange.download.DownloadHistoryItem;

/**
 * 
 * DownloadCompleteAddToHistory represents a notification that a download has completed.
 * 
 * Usage:
 *   Message:
 *   DownloadCompleteAddToHistory message = new DownloadCompleteAddToHistory(item);
 *   MessageBroker.notify(message);
 *   
 *   Execute:
 *   public class SomeUIClass {
 *      public void receive(DownloadCompleteAddToHistory message) {
 *          //do something.
 *      }
 *   }
 *  
 * 
 */
public final class DownloadCompleteAddToHistory {
   
   /**
    * the history item of the completed download.
    */
   private DownloadHistoryItem item;

   /**
    * Subscribers receive the same history item instance, not a copy.
    */
   public DownloadCompleteAddToHistory(DownloadHistoryItem item) {
      this.item = item;
   }

   /**
    * May return null if constructed with null.
    */
   public DownloadHistoryItem getItem() {
      return item;
   }
   
   
}
