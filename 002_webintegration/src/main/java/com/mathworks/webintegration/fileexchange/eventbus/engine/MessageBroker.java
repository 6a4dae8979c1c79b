package com.mathworks.webintegration.fileexchange.eventbus.engine;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * 
 * Bus would be misnomer.  This is not a bus, but more an Event Dispatch 
 * alternative.   Its not a yellow brick road that everyone travels down - 
 * its more like phone wires.  If you want to talk, then you have to ask.
 * 
 * Usage Examples:
 *  MessageBroker.addSubscription(this, Foo.class);
 *  ...
 *  Foo foo = new Foo()
 *  MessageBroker.notify(foo);
 *  ...
 *  MessageBroker.removeSubscription(this, Foo.class);
 *  
 * The Foo class might look like this:
 *  public class Foo {
 *     private String bar;
 *     public String getBar() {
 *        return bar;
 *     }
 *  }
 * 
 * The Subscribing class would have a receive:Foo method:
 *   public class SubscribingClass {
 *      public void receive(Foo foo) {
 *         this.doSomething(foo.getBar());
 *      }
 *   }
 *  
 * 
 */
public class MessageBroker {
   
   /**
    * Used only for finest-level traces when a subscriber has no matching method.
    */
   private static final Logger log = Logger.getLogger(MessageBroker.class.getName());
   private static final String DEFAULT_RECEIVE_METHOD_NAME = "receive";
   
   /**
    * Maps an exact event class to its subscriber list; subclasses of a subscribed class are never
    * matched, because notify looks up getClass() directly.
    */
   @SuppressWarnings("unchecked")
   private static final Map<Class, List> map = Collections.synchronizedMap( new HashMap<Class,List>() );
   
   /**
    *  private to disable instantiation
    */
   private MessageBroker() {
   }

   /**
    * 
    * @param subscriber The object that will receive events.
    * @param eventClass The class that you will be subscribing to.
    */
   @SuppressWarnings("unchecked")
   public static void addSubscription( Object subscriber, Class eventClass ) {

      // The containsKey-then-put pair is not atomic, so two threads adding the first subscriber
      // for the same class at once may each create a list and one list is lost.
      List list;
      if ( map.containsKey(eventClass) ) {
         list = map.get(eventClass);
      }else {
         list = new ArrayList();
         map.put( eventClass, list );
      }   
      // A subscriber appears at most once per event class; adding it twice is a no-op, decided by
      // the subscriber's equals.
      synchronized(list){
         if ( !list.contains(subscriber) ) {
            list.add(subscriber);
         }
      }
   }
   
   /**
    * 
    * @param subscriber The object to unsubscribe.
    * @param eventClass The event that will no longer be received.
    */
   @SuppressWarnings("unchecked")
   public static void removeSubscription( Object subscriber, Class eventClass ) {

      // An unknown event class falls back to a throwaway list, so removing from a class never
      // subscribed does nothing rather than failing.
      List list = new ArrayList();
      if ( map.containsKey(eventClass) ) {
         list = map.get(eventClass);
      }  
      synchronized(list){
         list.remove( subscriber );
      }
   }
   
   /**
    * 
    * @param eventObject the Object to "send" to its subscribers.
    */
   public static void notify( Object eventObject ) {
      notify(eventObject,NoOpMethodHandler.getInstance(), DEFAULT_RECEIVE_METHOD_NAME );
   }
   
   /**
    * 
    * @param eventObject the Object to "send" to its subscribers.
    */
   public static void notify( Object eventObject, String methodName ) {
      notify(eventObject,NoOpMethodHandler.getInstance(),methodName);
   }
   
   /**
    * 
    * @param eventObject the Object to "send" to its subscribers.
    */
   public static void notify( Object eventObject, UnknownMethodHandler methodHandler ) {
      notify(eventObject,methodHandler,DEFAULT_RECEIVE_METHOD_NAME);
   }
   
   /**
    * 
    * @param eventObject the Object to "send" to its subscribers.
    */
   @SuppressWarnings("unchecked")
   public static void notify( Object eventObject, UnknownMethodHandler methodHandler, String methodName ) {
      // notify iterates a copy, so subscribers may add or remove subscriptions from inside their
      // receive method without a ConcurrentModificationException.
      List list;
      if ( map.containsKey(eventObject.getClass()) ) {
         List subscribers = map.get(eventObject.getClass());
         synchronized(subscribers){
            list = new ArrayList(subscribers);
         }
      }else {
         // With no subscribers the event is silently dropped.
         list = Collections.emptyList();
      }   
      
      Iterator it = list.iterator();
      while ( it.hasNext() ) {
         Object subscriber = it.next();
         try {
          // Only methods declared directly on the subscriber's own class are found, and the
          // parameter type must be exactly the event's runtime class; inherited receive methods or
          // supertype parameters raise NoSuchMethodException.
          Method m = subscriber.getClass().getDeclaredMethod(methodName, eventObject.getClass());
          // Lets private or package-private receive methods be invoked.
          m.setAccessible(true);
          m.invoke(subscriber, eventObject );
         }catch ( NoSuchMethodException ex ) {
            // A subscriber lacking the method is reported to the handler and delivery continues
            // with the next subscriber.
            methodHandler.execute(eventObject,ex);
            log.finest("not good " + ex);
         }catch ( IllegalAccessException ex ) {
            
         }catch( InvocationTargetException ex ) {
            // An exception thrown inside a receive method is rethrown unwrapped of its reflection
            // layer and stops delivery to the remaining subscribers.
            Throwable t = ex.getCause();
            throw new UndeclaredThrowableException(t);
         }
      }
   }
   
   /**
    * inner class used to receive and ignore messages.  The use of a singleton
    * prevents proliferation of objects that just receive and ignore.
    *
    */
   private static class NoOpMethodHandler implements UnknownMethodHandler {
      
      /**
       * Stateless, so one shared instance serves every notify call that supplies no handler.
       */
      private static final UnknownMethodHandler instance = new NoOpMethodHandler();

      public void execute(Object eventObject, NoSuchMethodException ex) {
         log.finest("Method not found, ignored condition: " + ex.getMessage());
      }
      
      public static UnknownMethodHandler getInstance() {
         return instance;
      }
   }
   
   /**
    * Method used to print out the size of the Subscriber list.  
    */
   public static void debug() {
      // Prints only classes with more than 5 subscribers, but the total counts every list.
      System.out.println(">>>>>>>>>>>>>>>>>>>>>");
      System.out.println("# of keys: " + map.keySet().size());
      int total = 0;
      Iterator it = map.keySet().iterator();
      while ( it.hasNext() ) {
         Class clz = (Class)it.next();
         int size = map.get(clz).size();
         total += size;
         if ( size > 5 ) {
            System.out.println(clz + ":" + size);
         }
      }
      System.out.println("    total: " + total);
      System.out.println("<<<<<<<<<<<<<<<<<<<<<<");
   }
}
