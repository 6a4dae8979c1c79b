/*
 * Carries the Swing component passed to the constructor; getComponent returns that same reference,
 * with no null check.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

import javax.swing.JComponent;

public class FocusRequested {

   private JComponent component;
      
   public FocusRequested(JComponent component) {
      this.component = component;
   }
   
   public JComponent getComponent() {
      return component;
   } 
}
