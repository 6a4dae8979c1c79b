package com.mathworks.webintegration.fileexchange.eventbus.messages;

import java.util.logging.Logger;

/**
 * 
 * Message object used to indicate that the user is requesting a logout. 
 * 
 */
public final class LogoutRequest {
   
   private static final Logger log = Logger.getLogger(LogoutRequest.class.getName());
   
   /**
    * Carries no data; the type alone requests the logout.
    */
   public LogoutRequest(){}
   
}
