/*
 * Callback for when a subscriber lacks the expected receive method.
 */
package com.mathworks.webintegration.fileexchange.eventbus.engine;

public interface UnknownMethodHandler {
    void execute(Object message, NoSuchMethodException e);
}
