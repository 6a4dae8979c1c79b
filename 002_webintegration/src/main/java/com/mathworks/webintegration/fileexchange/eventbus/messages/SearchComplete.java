package com.mathworks.webintegration.fileexchange.eventbus.messages;

import java.util.logging.Logger;

/**
 * 
 * SearchComplete represents a notification that some search has completed.
 * 
 * Message: MessageBroker.notify( new SearchComplete() );
 * 
 */
public final class SearchComplete {
   
   private static final Logger log = Logger.getLogger(SearchComplete.class.getName());
   
   /**
    * Carries no data; the type alone marks completion.
    */
   public SearchComplete() {}
}
