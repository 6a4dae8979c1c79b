/*
 * Keeps one shared LoginStatusHolder that reports the current login info to registered listeners
 * on the Swing event dispatch thread. initialSetupAfterConnector initializes the login services
 * once, registers a status-update callback with MatlabLogin, and sends a first notification with
 * showLoginDialog true. Later status updates from MatlabLogin notify with showLoginDialog false.
 * Each notification queries MatlabLogin at level 2 on the calling thread and delivers that result
 * on the event thread.
 */
package com.mathworks.webintegration.supportrequest;

import com.mathworks.matlab_login.LoginInfo;
import com.mathworks.matlab_login.MatlabLogin;
import com.mathworks.matlab_login.StatusUpdateListener;
import com.mathworks.matlab_login.logging.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import javax.swing.SwingUtilities;

class LoginStatusHolder {

    /**
     * Static, so every holder shares these listeners; notifications iterate them on the event
     * dispatch thread.
     */
    private static final Collection<LoginStatusListener> LOGIN_STATUS_LISTENERS = new ArrayList<>();
    private static final int DEFAULT_LOGIN_LEVEL = 2;
    private static LoginStatusHolder sInstance = null;

    private final StatusUpdateListener fStatusUpdateListener;
    /**
     * Guards initializeLoginServices so the services are initialized and the callback registered
     * only on the first call.
     */
    private boolean fInitializedLoginServices = false;
    /**
     * Last login info obtained, kept unchanged when a later query throws.
     */
    private LoginInfo fLoginInfo;

    static LoginStatusHolder getInstance() {
        if (sInstance == null) {
            sInstance = new LoginStatusHolder();
        }
        return sInstance;
    }

    private LoginStatusHolder() {
        fStatusUpdateListener = new StatusUpdateListener() {
            @Override
            public void updateStatus() {
                notifyLoginStatusListeners(false);
            }
        };
    }

    void initialSetupAfterConnector() {
        initializeLoginServices();
        notifyLoginStatusListeners(true);
    }

    private void initializeLoginServices() {
        if (!fInitializedLoginServices) {
            fInitializedLoginServices = true;
            MatlabLogin.initializeLoginServices();
            MatlabLogin.addStatusUpdateListener("SRStatusUpdateListener", fStatusUpdateListener);
        }
    }

    void addLoginStatusListener(final LoginStatusListener listener) {
        if (listener != null) {
            LOGIN_STATUS_LISTENERS.add(listener);
        }
    }

    void removeLoginStatusListener(final LoginStatusListener listener) {
        if (listener != null) {
            LOGIN_STATUS_LISTENERS.remove(listener);
        }
    }

    private void notifyLoginStatusListeners(final boolean showLoginDialog) {
        // The login info is read here, before the Runnable is queued, so every listener in one
        // notification receives the same value.
        final LoginInfo loginInfo = getLoginInfo(DEFAULT_LOGIN_LEVEL);
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                for (LoginStatusListener listener : Collections.unmodifiableCollection(LOGIN_STATUS_LISTENERS)) {
                    listener.loginStatusChanged(loginInfo, showLoginDialog);
                }
            }
        });
    }

    /**
     * On exception the failure is logged at fine level and the previously stored info is returned,
     * which is null if no query has succeeded yet.
     */
    private LoginInfo getLoginInfo(final int level) {
        try {
            fLoginInfo = MatlabLogin.isUserLoggedIn(level, "StartUpService");

        } catch (Exception e) {
            Log.getInstance().getLogger().fine(SubmitSupportRequestComponent.getClientVersion() + ": Exception for MatlabLogin.isUserLoggedIn(" + level + ",\"StartUpService\"): " + e.getMessage());
        }
        return fLoginInfo;
    }
}
