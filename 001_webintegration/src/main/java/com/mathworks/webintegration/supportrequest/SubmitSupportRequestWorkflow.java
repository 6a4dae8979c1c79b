package com.mathworks.webintegration.supportrequest;

import com.mathworks.login.logging.Log;
import com.mathworks.mlwidgets.html.WebReachableStrategy;

import java.awt.Frame;

import javax.swing.SwingUtilities;

/**
 * Serves as the main class that coordinates the workflow
 * that leads up to the opening of the SubmitSupportRequestDialog.
 * This class handles the following:
 * <p/>
 * <ul>
 * <li>Connectivity to the support request web-service is determined and passed on to the listener</li>
 * </ul>
 */
class SubmitSupportRequestWorkflow {

    /**
     * Guarded by the synchronized accessors because the ping thread reads it and the progress
     * dialog's cancel writes it from the EDT.
     */
    private boolean fStopThread = false;
    /**
     * Touched only inside invokeLater tasks, so it is read and written on the EDT alone.
     */
    private SRProgressDialog fProgressDialog;

    private final SRConnectivityListener fConnectivityListener;
    private final WebReachableStrategy fWebServiceReachableStrategy;
    private final Frame fParentFrame;

    /**
     * Constructs a SubmitSupportRequestWorkflow object with the specified {@code Components}
     * and parent {@code Frame}.
     *
     * @param aFrame                        non-null parent {@code Component}.
     * @param aRestartWorkflowListener      non-null {@code SRConnectivityListener}
     * @param aWebReachableStrategyListener non-null {@code WebReachableStrategy}
     */
    SubmitSupportRequestWorkflow(final Frame aFrame,
                                 final SRConnectivityListener aRestartWorkflowListener,
                                 final WebReachableStrategy aWebReachableStrategyListener) {
        assert aFrame != null : "SubmitSupportRequestWorkflow must be created with non-null Frame.";
        assert aRestartWorkflowListener != null : "SubmitSupportRequestWorkflow must be created with non-null " +
                                                  "SRConnectivityListener.";
        assert aWebReachableStrategyListener != null : "SubmitSupportRequestWorkflow must be created with non-null " +
                                                       "WebReachableStrategy.";
        fConnectivityListener = aRestartWorkflowListener;
        fWebServiceReachableStrategy = aWebReachableStrategyListener;
        fParentFrame = aFrame;
    }

    /**
     * Starts the current workflow.
     */
    void start() {
        // Load the data needed for the support request in the background.
        BackgroundDataLoader.loadData();

        // Call on a background thread to avoid blocking the EDT.
        pingService();
    }

    // Checks whether the web-service is reachable on a background thread, so it
    // doesn't block the EDT.
    private void pingService() {
        // Each call, including each restart, starts a new thread; the single stop flag is shared
        // by all of them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // De-actuate any previous workflow the user chose to stop.
                    setStopThread(false);
                    // Show progress dialog at start of thread.
                    showProgressDialog();
                    // Calling isOffline() might result in a socket time out.
                    final boolean isOffline = fWebServiceReachableStrategy.isOffline();
                    // Close progress dialog as soon as isOffline() returns, not in finally clause.
                    closeProgressDialog();
                    // If the user canceled the workflow during the check, terminate silently.
                    if (!isStopThread()) {
                        // Notify the listener regarding the web-service connectivity.
                        fConnectivityListener.connectivityDetermined(isOffline, new WorkflowOfflineListener());
                    }
                } catch (Exception exception) {
                    // Logged at fine level only, because an exception here falls through to
                    // offline mode rather than being an error.
                    Log.getInstance().getLogger().fine(SubmitSupportRequestComponent.getClientVersion() + ": " +
                                                       exception.getClass().getName() +
                                                       " reaching web service " + exception.getMessage());
                    // Assume any exception indicates that the user is offline, unless the user canceled.
                    if (!isStopThread()) {
                        fConnectivityListener.connectivityDetermined(true, new WorkflowOfflineListener());
                    }
                } finally {
                    // Dispose of the progress dialog on the EDT.
                    disposeProgressDialog();
                }
            }
        }).start();
    }

    // Shows progress dialog on the EDT.
    private void showProgressDialog() {
        // Tasks are queued in show/close/dispose order, and the EDT runs them in the same order
        // even though this thread goes on without waiting.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Progress dialog creation must be done on the EDT.
                if (fProgressDialog == null) {
                    // Created once and reused on restarts, but dispose runs after every ping, so
                    // later shows reuse a disposed dialog.
                    fProgressDialog = new SRProgressDialog(fParentFrame, new WorkflowProgressListener(SubmitSupportRequestWorkflow.this));
                }
                fProgressDialog.show();
            }
        });
    }

    // Closes the progress dialog on the EDT.
    private void closeProgressDialog() {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (fProgressDialog != null) {
                    // The null check covers a close task that runs before any show task has
                    // created the dialog.
                    fProgressDialog.close();
                }
            }
        });
    }

    // Disposes the progress dialog on the EDT.
    private void disposeProgressDialog() {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (fProgressDialog != null) {
                    fProgressDialog.dispose();
                }
            }
        });
    }

    /**
     * Called when the user chooses to cancel the workflow.
     */
    void stop() {
        // Keeps the running connectivity check from notifying the listener.
        setStopThread(true);
    }

    /**
     * Synchronized so the ping thread sees a stop() made on another thread.
     */
    private synchronized boolean isStopThread() {
        return fStopThread;
    }

    private synchronized void setStopThread(final boolean aStopThread) {
        fStopThread = aStopThread;
    }

    // Notifies the workflow to attempt pinging the web-service again.
    private class WorkflowOfflineListener implements RestartWorkflowListener {
        @Override
        public void restartWorkflow() {
            // Attempt to ping the support request web-service again.
            pingService();
        }
    }
}
