/*
 * Starts login status tracking in the order the holder needs. The listener is queued for
 * registration on the event thread, then a daemon thread waits for the Connector to run before
 * calling the holder's setup. Because the setup's notification is also queued with invokeLater, it
 * reaches the event thread after the registration. The static add and remove methods need
 * initLogin to have run first, since the field is null until then.
 */
package com.mathworks.webintegration.supportrequest;

import com.mathworks.matlab_login.logging.Log;
import com.mathworks.matlabserver.connector.api.Connector;

import javax.swing.SwingUtilities;

/**
 * Helper class to correct ordering of login API calls
 */
class LoginStatusLoader {

    private static LoginStatusHolder fLoginStatusHolder;

    private LoginStatusLoader() {

    }

    static void initLogin(final LoginStatusListener loginStatusListener) {
        fLoginStatusHolder = LoginStatusHolder.getInstance();

        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                fLoginStatusHolder.addLoginStatusListener(loginStatusListener);
            }
        });

        runWhenConnectorIsReady(new Runnable() {
            @Override
            public void run() {
                fLoginStatusHolder.initialSetupAfterConnector();
            }
        });
    }

    static void addLoginStatusListener(final LoginStatusListener loginStatusListener) {
        fLoginStatusHolder.addLoginStatusListener(loginStatusListener);
    }

    static void removeLoginStatusListener(final LoginStatusListener loginStatusListener) {
        fLoginStatusHolder.removeLoginStatusListener(loginStatusListener);
    }

    private static void runWhenConnectorIsReady(final Runnable runnable) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Polls every 100 ms; an interrupt is logged and polling continues, so the loop
                // ends only once the Connector runs.
                while (!Connector.isRunning()) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        Log.getInstance().getLogger().fine(SubmitSupportRequestComponent.getClientVersion() + ": InterruptedException waiting for Connector: " + e.getMessage());
                    }
                }
                runnable.run();
            }
        });
        // A daemon thread does not keep the JVM alive while it waits.
        thread.setDaemon(true);
        thread.start();
    }
}
