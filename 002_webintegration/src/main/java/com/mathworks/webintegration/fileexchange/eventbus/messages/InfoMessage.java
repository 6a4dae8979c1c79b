package com.mathworks.webintegration.fileexchange.eventbus.messages;

import com.mathworks.webintegration.fileexchange.Message;

import java.util.logging.Logger;

/**
 * 
 * InfoMessage send a message to some UI element for display.
 * 
 * Usage:
 *   Message:
 *   MessageBroker.notify(new InfoMessage(message));
 * 
 */
public final class InfoMessage {
   
   private static final Logger log = Logger.getLogger(InfoMessage.class.getName());

   private Message message;

   /**
    * The Message is stored as given and may be null.
    */
   public InfoMessage(Message message) {
      this.message = message;     
   }
   
   public Message getMessage() {
      return message;
   }
   
}
