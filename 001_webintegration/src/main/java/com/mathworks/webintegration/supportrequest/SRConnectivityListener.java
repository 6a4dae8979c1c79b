package com.mathworks.webintegration.supportrequest;

import com.mathworks.internal.service_requests.client.v1.ServiceRequestsClient;

import java.awt.Frame;

import javax.swing.SwingUtilities;

/**
 * Bridges a connectivity check to the UI and picks which dialog to open.
 */
final class SRConnectivityListener{

    private final Frame fFrame;
    private final ServiceRequestsClient fServiceRequestsClient;

    /**
     *  Constructs a connectivity listener which, once connectivity is determined,
     *  displays an appropriate dialog. If a connection is available,
     *  we start the authentication workflow. If it is not, the offline
     *  selection dialog is shown.
     */
    SRConnectivityListener(Frame frame, ServiceRequestsClient srClient){
        this.fFrame = frame;
        this.fServiceRequestsClient = srClient;
    }

    /**
     * May be called from any thread. The dialog is always opened on the EDT. When online,
     * restartWorkflowListener is not used.
     */
    void connectivityDetermined(final boolean offline, final RestartWorkflowListener restartWorkflowListener) {
        SwingUtilities.invokeLater(new Runnable(){
            public void run(){
                if (offline){
                    SubmitSupportRequestDialog.invokeOfflineSelectionDialog(fFrame, restartWorkflowListener, fServiceRequestsClient);
                }else{
                    SubmitSupportRequestDialog.startAuthorizationWorkFlow(fServiceRequestsClient, fFrame);
                }
            }
        });
    }
}
