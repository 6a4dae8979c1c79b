/*
 * Carries one flag saying whether a login error should be shown, set only by the constructor.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

public class ShowLoginError {
   
   private boolean showError = false;
   
   public ShowLoginError(boolean showError) {
      this.showError = showError;
   }

   public boolean isShowError() {
      return showError;
   }
}
