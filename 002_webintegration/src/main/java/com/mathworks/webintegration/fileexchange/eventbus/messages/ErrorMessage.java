package com.mathworks.webintegration.fileexchange.eventbus.messages;

import com.mathworks.webintegration.fileexchange.Message;

import java.util.logging.Logger;

/**
 * 
 * ErrorMessage is an object used to publish an error to the app.
 * Take this for example: MessageBroker.notify( new ErrorMessage(message) );
 * 
 */
public final class ErrorMessage {
   
   private static final Logger log = Logger.getLogger(ErrorMessage.class.getName());

   private Message message;

   public ErrorMessage( Message message ) {
      this.message = message;     
   }
   
   public ErrorMessage(final String text ){
      // A plain string is wrapped in a Message whose code and severity are both -1.
      this(new Message(){
         public int getCode() { return -1;}
         public String getMessage() { return text;}
         public int getSeverity() { return -1; }        
      });
   }

   public Message getMessage() {
      return message;
   }
   
}
