package com.mathworks.webintegration.fileexchange.eventbus.messages;

import java.util.logging.Logger;

/**
 * 
 * TableColumnHeaderMoved represents a notification that some table column header
 * has been moved.
 * 
 * Message: MessageBroker.notify( TableColumnHeaderMoved.getInstance() );
 * 
 */
public class TableColumnHeaderMoved {
   
   private static final Logger log = Logger.getLogger(TableColumnHeaderMoved.class.getName());

   private static TableColumnHeaderMoved instance;
   
   /**
    * Lazy creation is not synchronized, so concurrent first calls may create more than one
    * instance.
    */
   public static TableColumnHeaderMoved getInstance(){
      if(instance == null){
         instance = new TableColumnHeaderMoved();
      }
      return instance;
   }
}
