package com.mathworks.webintegration.fileexchange.eventbus.messages;

import java.util.logging.Logger;

/**
 * 
 * SearchExecuting represents a message object to notify the interested
 * subscriber that a search is executing.
 * 
 * Usage:
 *   Message:
 *   MessageBroker.notify( new SearchExecuting() );
 * 
 * 
 */
public final class SearchExecuting {
   
   private static final Logger log = Logger.getLogger(SearchExecuting.class.getName());

   /**
    * Carries no data; the type alone marks a running search.
    */
   public SearchExecuting() {}
   
}
