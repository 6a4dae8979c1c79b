package com.mathworks.webintegration.fileexchange.dao.responses;

import com.mathworks.webintegration.fileexchange.Message;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Stack;
import java.util.logging.Logger;

/**
 * A super-class for the responses to requests communicated over the WS.
 * Wraps a Stack of messages.
 * <p>
 * 
 */
public abstract class AbstractResponse
{
   private static final Logger log = Logger.getLogger(AbstractResponse.class.getName());
   private final Stack<Message> messages = new Stack<Message>();

   /**
    * construct a new response
    */
   public AbstractResponse()
   {}

   /**
    * convenience method to return in-order list of the messages
    * from the response.
    * <p>
    */
   public Collection<Message> getMessages()
   {
      // Copies in insertion order, the oldest message first, not the pop order. Changes to the
      // copy do not affect the stack.
      return new LinkedList<Message>(this.messages);
   }

   /**
    * wrapper for Stack.push()
    * <p>
    * @param message
    */
   public void push(final Message message)
   {
      this.messages.push(message);
   }

   /**
    * wrapper for Stack.peek()
    * <p>
    */
   public Message peek()
   {
      // Throws EmptyStackException when no message has been pushed; check empty() first.
      return this.messages.peek();
   }

   /**
    * wrapper for Stack.pop()
    * <p>
    */
   public void pop()
   {
      // Also throws EmptyStackException on an empty stack; the removed message is discarded.
      this.messages.pop();
   }
   
   /**
    * wrapper for Stack.clear()
    * <p>
    */  
   public void clear()
   {
      this.messages.clear();
   }

   /**
    * wrapper for Stack.empty()
    * <p>
    */
   public boolean empty()
   {
      return this.messages.empty();
   }
}
