package com.mathworks.webintegration.supportrequest;

import com.mathworks.internal.service_requests.client.v1.ServiceRequestsClient;
import com.mathworks.matlab_login.LoginInfo;
import com.mathworks.matlab_login.MatlabLogin;
import com.mathworks.matlab_login.logging.Log;
import com.mathworks.mvm.MVM;
import com.mathworks.mvm.context.MvmContext;

import java.awt.Frame;
import java.util.Locale;

import javax.swing.SwingUtilities;

/**
 *  Logs in online through Matlab Login and then performs authorization
 *  of Support Request service.
 */
class SRLoginStrategy implements LoginStrategy {
    
    private final ServiceRequestsClient fServiceRequestsClient;
    private final Frame fFrame;
    private final LoginStatusListener fLoginStatusListener;
    
    /** Create instance of SRLoginStrategy. */
    SRLoginStrategy(final ServiceRequestsClient client, final Frame frame) {
        fServiceRequestsClient =   client;
        fFrame =                   frame;
        fLoginStatusListener =     new SRLoginStatusListener();
    }
    
    /**
     *  Authorize Support Request Service; starts the login
     *  with the login status listener.
     */
    public void authenticate() {
        
        // The same listener instance is kept so removeLoginStatusListener can later unregister
        // exactly what was registered here.
        LoginStatusLoader.initLogin(fLoginStatusListener);
        
    } // authenticate
    
    /** Listener for getting results of login steps; handles them on EDT. */
    private class SRLoginStatusListener implements LoginStatusListener {
        private final MVM fMVM = MvmContext.get();
        public void loginStatusChanged(final LoginInfo newLoginInfo, 
                                       final boolean showLoginDialog) {
            // Login results may arrive on any thread; all dialog and listener handling is moved
            // onto the EDT.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    if (newLoginInfo.getLogInStatus()) {
                        // On success the login window is hidden before authorization starts, so it
                        // does not stay open during the network call.
                        fMVM.eval("internal.matlab.desktop.login.LoginCefWindow.hide");
                        doAuthenticated(newLoginInfo);
                    } else if (showLoginDialog) {
                        fMVM.eval("internal.matlab.desktop.login.LoginCefWindow.show");
                    } else {
                        // We are canceling the login, so remove the listener
                        removeLoginStatusListener();
                    }
                }
            });
        }
    } // SRLoginStatusListener
    
    /** Perform support request authorization 
     *  following successful MathWorks login; may be run on any Thread. */
    private void doAuthenticated(final LoginInfo loginInfo) {
        // Authorization is a blocking service call, so it runs on a new thread to keep the EDT
        // responsive.
        new Thread(new Runnable() {
            public void run() {
                doSupportRequestAuthorization(loginInfo, fServiceRequestsClient, fFrame);
            }
        }).start();
    } // doAuthenticated

    /** Perform support request authorization; may be run on any Thread. */
    private void doSupportRequestAuthorization( final LoginInfo info,
                                                final ServiceRequestsClient client,
                                                final Frame frame) {
        // The token from the login result is sent with the client version and default locale
        // string; only getAuthorized decides the branch.
        if (SRServiceWrapper.getInstance().authorize(client,
                                                    info.getToken(),
                                                    SubmitSupportRequestComponent.getClientVersion(),
                                                    Locale.getDefault().toString()).getAuthorized()) {
            doAuthorized(new SRAuthorizationResponse(info.getToken(), info.getEmailAddress()));
        } else {
            doNotAuthorized(client, frame);
        }
    } // doSupportRequestAuthorization
    
    /** Perform action on successful authorization; runs on EDT. */
    private void doAuthorized(final SRAuthorizationResponse authorizationResponse) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // The listener is removed before the dialog opens so later login status changes no
                // longer trigger this strategy.
                removeLoginStatusListener();
                SubmitSupportRequestDialog.showSupportRequestOnlineDialog(
                        authorizationResponse, fServiceRequestsClient, fFrame);
            }
        });
    } // doAuthorized
 
    /** Perform action on unsuccessful authorization; 
     *          forces logout and restarts the authorization workflow; may be run on any Thread. */
    private void doNotAuthorized(final ServiceRequestsClient serviceRequestsClient,
                                 final Frame parentFrame) {
        new Thread(new Runnable() { // MatlabLogin.logout off EDT 
            public void run() {
                try {
                    // A failed logout is only logged at fine level; the workflow restarts either
                    // way.
                    MatlabLogin.logout();
                } catch (Exception e) {
                    Log.getInstance().getLogger().fine(
                            SubmitSupportRequestComponent.getClientVersion()
                                    + ": Exception for MatlabLogin.logout(): " +
                                    e.getMessage());
                }
                // Removal must run on the EDT, so it is queued rather than called from this worker
                // thread.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        removeLoginStatusListener();
                    }
                });
                // The restart runs on the worker thread after the removal has only been queued, so
                // it may start before the old listener is gone.
                SubmitSupportRequestDialog.startAuthorizationWorkFlow(serviceRequestsClient,
                        parentFrame);
            } 
        }).start();
    } // doNotAuthorized
    
    /** Remove LoginStatus Listener; must be run on EDT. */
    private void    removeLoginStatusListener() {
        LoginStatusLoader.removeLoginStatusListener(fLoginStatusListener);
    }
    
} // SRLoginStrategy
