package com.mathworks.webintegration.fileexchange.eventbus.messages;

import java.util.logging.Logger;

/**
 * 
 * Message object used to indicate that the client has been closed.
 * 
 * Message: MessageBroker.notify( new FXIMClientClosed() );
 *  
 * 
 */
public final class FXIMClientClosed {

   private static final Logger log = Logger.getLogger(FXIMClientClosed.class.getName());

   /**
    * Carries no data; receiving the type is the notification.
    */
   public FXIMClientClosed(){ }
}
