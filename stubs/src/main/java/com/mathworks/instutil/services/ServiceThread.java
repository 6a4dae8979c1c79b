/*
 * Stand-in for the installer library's web service call thread: a task that can be cancelled.
 * Only the members this project and the licence stand-ins call.
 */
package com.mathworks.instutil.services;

public abstract class ServiceThread implements Runnable {
    private volatile boolean fCancelled;

    public void cancel() {
        fCancelled = true;
    }

    public boolean isCancelled() {
        return fCancelled;
    }
}
