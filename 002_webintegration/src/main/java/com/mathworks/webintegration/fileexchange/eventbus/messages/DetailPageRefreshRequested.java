package com.mathworks.webintegration.fileexchange.eventbus.messages;

import java.util.logging.Logger;

/**
 * 
 * DetailPageRefreshRequested represents a notification that the Detail page
 * of an item should be refreshed.
 * 
 * Usage:
 *   Message:
 *   MessageBroker.notify(new DetailPageRefreshRequested(detailPageRequested));
 *   
 *   Execute:
 *   public class SomeUIClass {
 *      public void receive(DetailPageRefreshRequested message) {
 *          //do something.
 *      }
 *   }
 *  
 * 
 */
public final class DetailPageRefreshRequested {
   
   /**
    * Wraps the original request so subscribers can redraw the same item without rebuilding it.
    */
   private static final Logger log = Logger.getLogger(DetailPageRefreshRequested.class.getName());

   private final DetailPageRequested detailPageRequested;

   public DetailPageRefreshRequested( DetailPageRequested detailPageRequested ) {
      // The wrapped request may be null; nothing here checks it.
      this.detailPageRequested = detailPageRequested;
   }

   public DetailPageRequested getDetailPageRequested() {
      return detailPageRequested;
   }   
}
