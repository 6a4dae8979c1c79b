/*
 * Static publish/subscribe keyed by the exact message class. addSubsription adds a subscriber to
 * the list for a class. notify looks up the list for the message's runtime class and calls a
 * method named "receive", or a given name, on each subscriber by reflection. A subscriber without
 * that method goes to the UnknownMethodHandler, which by default only logs at finest level. An
 * exception thrown by a receiver is rethrown wrapped in an UndeclaredThrowableException.
 */
package com.mathworks.webintegration.fileexchange.eventbus.engine;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class MessageBroker {
    private static final Logger log = Logger.getLogger(MessageBroker.class.getName());
    private static final String DEFAULT_RECEIVE_METHOD_NAME = "receive";

    /**
     * Lookup uses the exact class, so a subclass message never reaches subscribers registered for
     * its superclass.
     */
    private static Map<Class, List> map = Collections.synchronizedMap(new HashMap<Class, List>());

    private static class NoOpMethodHandler implements UnknownMethodHandler{
        private static final UnknownMethodHandler instance = new NoOpMethodHandler();

        @Override
        public void execute(Object message, NoSuchMethodException e) {
            log.finest("Method not found, ignored condition: " + e.getMessage());
        }

        public static UnknownMethodHandler getInstance(){
            return instance;
        }
    }

    /**
     * private constructor to prevent instantiation
     */
    private MessageBroker() {
    }

    /**
     * Adding the same subscriber twice means it receives each message twice. No method here
     * removes a subscription.
     */
    public static void addSubsription(Object subscriber, Class messageType) {
        List list;
        if (map.containsKey(messageType)) {
            list = map.get(messageType);
        } else {
            list = new ArrayList();
            map.put(messageType, list);
        }
        list.add(subscriber);
    }

    /**
     * @param message the message to notify
     */
    public static void notify(Object message) {
        notify(message, NoOpMethodHandler.getInstance(), DEFAULT_RECEIVE_METHOD_NAME);
    }

    public static void notify(Object message, String receiveMethod) {
        notify(message, NoOpMethodHandler.getInstance(), receiveMethod);
    }

    public static void notify(Object message, UnknownMethodHandler unknownMethodHandler){
        notify(message, unknownMethodHandler, DEFAULT_RECEIVE_METHOD_NAME);
    }

    /**
     * Invokes the named receive method on every subscriber registered for the
     * message's class.
     *
     * @param message the message to notify
     */
    public static void notify(Object message, UnknownMethodHandler unknownMethodHandler, String receiveMethod) {
        List list;
        // A class with no subscribers leaves the list empty, so nothing happens. A null message
        // throws a NullPointerException.
        if (map.containsKey(message.getClass())) {
            list = map.get(message.getClass());
        } else {
            list = Collections.emptyList();
        }
        for (Object subscriber : list) {
            try {
                // getDeclaredMethod only finds methods declared on the subscriber's own class, not
                // inherited ones. The parameter type must be exactly the message's class.
                // setAccessible lets a private receive method be called.
                Method method = subscriber.getClass().getDeclaredMethod(receiveMethod, message.getClass());
                method.setAccessible(true);
                method.invoke(subscriber, message);
            } catch (NoSuchMethodException e) {
                unknownMethodHandler.execute(message, e);
                log.finest("not good " +e);
            } catch (IllegalAccessException iae) {
                // This subscriber is skipped without notice, and delivery continues with the next
                // one.
                ;/*do nothing */
            } catch (InvocationTargetException e) {
                // The receiver's own exception is unwrapped and rethrown. This ends the loop, so
                // later subscribers are not notified.
                Throwable throwable = e.getCause();
                throw new UndeclaredThrowableException(throwable);
            }
        }
    }

}
