package com.mathworks.webintegration.fileexchange.eventbus.messages;

import com.mathworks.webintegration.fileexchange.ui.util.FXIM_OPERATIONS;

import java.util.logging.Logger;

/**
 * 
 * Message object that notifies the app other parts of the app that it is busy.
 * This basically disables as much UI to prevent the user from triggering an 
 * event while an event is still running.
 * 
 * Usage:
 *   At commencement of a "synchronous" event:
 *   MessageBroker.notify(new AppBusyMessage());
 *   
 *   When the "Synchronous" event has completed or stops. In a finally block.
 *   AppBusyMessage message = new AppBusyMessage();
 *   message.done();
 *   MessageBroker.notify(message);
 *   
 *   If the operation hasn't completed but we want the user to be able to use the app again
 *   AppBusyMessage message = new AppBusyMessage();
 *   message.done();
 *   MessageBroker.notify(message);
 * 
 */
public class AppBusyMessage {
   
   /**
    * Defaults to busy, so new AppBusyMessage() announces busy and done() must be called to
    * announce idle.
    */
   private static final Logger log = Logger.getLogger(AppBusyMessage.class.getName());

   /**
    * default busy state for new objects.
    */
   private boolean busy = true;
   
   /**
     * Tells which operation is busy
     */
   private FXIM_OPERATIONS operation;
   
   /**
    * Constructor requiring the operation.  
    * 
    * @param operation
    */
   public AppBusyMessage(FXIM_OPERATIONS operation){
      this.operation = operation;
   }
   
   /**
    * Constructor with no parameters which defaults to the busy state.
    */
   public AppBusyMessage(){
      // No operation given, so getOperation() returns null.
      this.operation = null;
   }
   
   /**
    * Constructor with a parameter to set the busy state.
    */
   public AppBusyMessage(boolean busy){
      // Passing false creates an idle message directly, equivalent to calling done().
      this.busy = busy;
      this.operation = null;
   }
   
   /**
    * 
    * @return true if the app is busy, false otherwise.
    */
   public boolean isBusy() {
      return busy;
   }
   
   /**
    * flags the message that the task is complete and the "busy" state can be removed.
    */
   public void done() {
      this.busy = false;
   }
   
   public FXIM_OPERATIONS getOperation() {
      return operation;
   }
}
