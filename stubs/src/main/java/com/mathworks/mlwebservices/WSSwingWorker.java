/*
 * Stand-in for the host's web service worker: run() does the work off the event thread, then
 * calls finished(). Only the members this project calls.
 */
package com.mathworks.mlwebservices;

public abstract class WSSwingWorker implements Runnable {

    public abstract void finished();
}
