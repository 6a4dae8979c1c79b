/*
 * Stand-in for the host command engine's two-part task: the first half runs on a worker thread
 * (the engine's thread), its result goes to the second half on the event thread.
 */
package com.mathworks.jmi;

import javax.swing.SwingUtilities;

public abstract class MatlabWorker<T> {

    public abstract T runOnMatlabThread() throws Exception;

    public abstract void runOnAWTEventDispatchThread(T result);

    public void start() {
        Thread thread = new Thread(() -> {
            T result = null;
            try {
                result = runOnMatlabThread();
            } catch (Exception e) {
                // the event-thread half gets no result
            }
            final T done = result;
            SwingUtilities.invokeLater(() -> runOnAWTEventDispatchThread(done));
        }, "MatlabWorker");
        thread.setDaemon(true);
        thread.start();
    }

    protected Object feval(String command, Object[] args, int nargout) throws InterruptedException, MatlabException {
        return MatlabMCR.answer(command, args, nargout);
    }
}
