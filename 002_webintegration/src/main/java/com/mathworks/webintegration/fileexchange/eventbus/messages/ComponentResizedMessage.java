package com.mathworks.webintegration.fileexchange.eventbus.messages;

import java.awt.Dimension;
import java.util.logging.Logger;

/**
 * 
 * ComponentResizedMessage represents a notification that some UI element has
 * resized.
 * 
 * Usage:
 *   Message:
 *   MessageBroker.notify(ComponentResizedMessage.getMessage(some.getSize()));
 * 
 */
public final class ComponentResizedMessage {
   
   /**
    * Immutable apart from the Dimension it holds; the same Dimension instance is shared, so a
    * caller changing it after notify changes what subscribers see.
    */
   private static final Logger log = Logger.getLogger(ComponentResizedMessage.class.getName());

   /**
    * the new size of the component.
    */
   private final Dimension dimension;
   
   /**
    * 
    * @param dimension
    * @return A ComponentResizedMessage Object
    */
   public static ComponentResizedMessage getMessage(Dimension dimension) {
      // Factory method; each call returns a new instance.
      return new ComponentResizedMessage(dimension);
   }
   
   /**
    * private constructor to prevent instantiation.
    * 
    * @param dimension
    */
   private ComponentResizedMessage(Dimension dimension) {
      this.dimension = dimension;
   }

   /**
    * Getter method to return the Dimension object.
    * 
    * @return The Dimension object with the new size.
    */
   public Dimension getDimension() {
      return dimension;
   }
   
}
