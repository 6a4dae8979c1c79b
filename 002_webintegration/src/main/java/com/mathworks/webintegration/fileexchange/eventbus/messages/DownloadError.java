/*
 * Carries one download error text, set by the constructor and returned unchanged.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

public class DownloadError {
   
   private String error;

   public DownloadError(String error) {
    this.error = error;  
   }

   public String getError() {
      return error;
   }

}
