/*
 * Stand-in for the installer wizard's logger: a java.util.logging logger that logs to the
 * console, named by its component. Only the members this project calls.
 */
package com.mathworks.instwiz;

import java.util.logging.Logger;

public class WILogger extends Logger {

    public WILogger(String name, String component) {
        super(name + "." + component, null);
        setParent(Logger.getLogger(""));
    }

    /** Logs the start of a task. */
    public void start(String msg) {
        info(msg);
    }

    /** Ends the log of a task: flushes the handlers. */
    public void exit() {
        for (Logger l = this; l != null; l = l.getParent()) {
            for (java.util.logging.Handler h : l.getHandlers()) {
                h.flush();
            }
        }
    }
}
