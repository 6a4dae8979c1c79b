package com.mathworks.webintegration.supportrequest;

import com.mathworks.common.icons.ApplicationIcon;
import com.mathworks.internal.service_requests.client.v1.ServiceRequestsClient;
import com.mathworks.matlab_login.MATLABLoginLogoutHandler;
import com.mathworks.matlab_login.MatlabLogin;
import com.mathworks.mlwidgets.html.DefaultWebReachableStrategy;
import com.mathworks.mlwidgets.html.WebReachableStrategy;
import com.mathworks.mwswing.FontUtils;
import com.mathworks.mwswing.MJDialog;
import com.mathworks.mwswing.MJScrollPane;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

/**
 * Type: SubmitSupportRequestDialog <br>
 * Encapsulates the Support Request form for Online/Offline usage.
 * Handles the following:
 * <p/>
 * <ul>
 * <li> Starting the workflow that determines the connectivity to the support request web-service.</li>
 * <li> Initialization of the panel </li>
 * <li> Creating the dialog in online or offline mode, depending on the connectivity
 * 	{@link com.mathworks.webintegration.supportrequest.SubmitSupportRequestComponent}</li>
 * </ul>
 */
public final class SubmitSupportRequestDialog {

    /**
     * Single shared dialog, read and replaced only on the EDT by getInstance; it is rebuilt
     * whenever the token or the online/offline mode differs from the last one shown.
     */
    private static SubmitSupportRequestDialog sInstance;
    private final SubmitSupportRequestComponent fSrComponent;
    private final MJDialog fDialog;
    private final MATLABLoginLogoutHandler fLoginLogoutHandler;

    /**
     * Creates a new {@code ServiceRequestsClient} and
     * eventually opens the {@code SubmitSupportRequestDialog}.
     *
     * @param aFrame non-null parent {@link java.awt.Component}
     */
    public static void invoke(final Frame aFrame) {
        // Create a non-null ServiceRequestsClient using the default Support Request service endpoint.
        invoke(aFrame, SRServiceWrapper.getDefaultServiceRequestClient(SubmitSupportRequestComponent.getWsEndpoint()));
    }

    /**
     * Like {@link #invoke(java.awt.Frame)}, but where the
     * {@code ServiceRequestsClient} may be specified.
     *
     * @param aFrame               non-null parent {@link java.awt.Component}
     * @param aServiceRequestsClient non-null {@link ServiceRequestsClient}
     */
    public static void invoke(final Frame aFrame, final ServiceRequestsClient aServiceRequestsClient) {
        // Fills in the default endpoint, so the reachability check and the client built by the
        // one-argument overload use the same endpoint.
        invoke(aFrame, aServiceRequestsClient, SubmitSupportRequestComponent.getWsEndpoint());
    }

    /**
     * Like {@link #invoke(java.awt.Frame,com.mathworks.internal.service_requests.client.v1.ServiceRequestsClient)}, but where
     * the Support Request service endpoint may be specified.
     *
     * @param aFrame                    non-null parent {@link java.awt.Component}
     * @param aServiceRequestsClient    non-null {@link ServiceRequestsClient}
     * @param aSupportRequestWsEndpoint non-null String URL web-service endpoint
     */
    public static void invoke(final Frame aFrame, final ServiceRequestsClient aServiceRequestsClient, final String aSupportRequestWsEndpoint) {
        assert aFrame != null : "SubmitSupportRequestDialog must be invoked with non-null Frame.";
        assert aServiceRequestsClient != null : "SubmitSupportRequestDialog must be invoked with non-null ServiceRequestsClient.";
        assert aSupportRequestWsEndpoint != null : "SubmitSupportRequestDialog must be invoked with non-null " +
                                                   "Web-Service Support Request Endpoint.";
        // The listener keeps the frame and client so that, once connectivity is known, it can open
        // the dialog in online or offline mode.
        final SRConnectivityListener connectivityListener = new SRConnectivityListener(aFrame, aServiceRequestsClient);
        // The reachability probe targets the same endpoint the client was built for.
        final DefaultWebReachableStrategy webServicesReachableStrategy =
                new DefaultWebReachableStrategy(aSupportRequestWsEndpoint);

        invoke(new SubmitSupportRequestWorkflow(aFrame, connectivityListener,
                                                webServicesReachableStrategy));
    }

    /**
     * Like {@link #invoke(Frame,com.mathworks.internal.service_requests.client.v1.ServiceRequestsClient,String)}, but where
     * the {@code WebReachableStrategy} may be specified.
     *
     * @param aFrame                   non-null parent {@link java.awt.Component}
     * @param aServiceRequestsClient   non-null {@link ServiceRequestsClient}
     * @param aWebReachableStrategy    non-null {@link com.mathworks.mlwidgets.html.WebReachableStrategy}
     */
    public static void invoke(final Frame aFrame, final ServiceRequestsClient aServiceRequestsClient,
                              final WebReachableStrategy aWebReachableStrategy) {
        assert aFrame != null : "SubmitSupportRequestDialog must be invoked with non-null Frame.";
        assert aServiceRequestsClient != null : "SubmitSupportRequestDialog must be invoked with non-null ServiceRequestsClient.";
        assert aWebReachableStrategy != null : "SubmitSupportRequestDialog must be invoked with non-null WebReachableStrategy.";

        final SRConnectivityListener connectivityListener = new SRConnectivityListener(aFrame, aServiceRequestsClient);

        invoke(new SubmitSupportRequestWorkflow(aFrame, connectivityListener,
                                                aWebReachableStrategy));
    }

    private static void invoke(final SubmitSupportRequestWorkflow aSubmitSupportRequestWorkflow) {
        assert aSubmitSupportRequestWorkflow != null : "SubmitSupportRequestDialog must be invoked with non-null " +
                                                       "SubmitSupportRequestWorkflow.";

        // start() returns at once; the ping runs on its own thread and the dialog opens later
        // through the connectivity listener.
        aSubmitSupportRequestWorkflow.start();
    }

    static void startAuthorizationWorkFlow(final ServiceRequestsClient aServiceRequestsClient, final Frame aParentFrame) {
        // Runs on a new thread so the login work never blocks the caller, which may be the EDT.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SRLoginStrategy loginStrategy = new SRLoginStrategy(aServiceRequestsClient, aParentFrame);
                LoginWorkFlow srLoginWorkFlow = new LoginWorkFlow(loginStrategy);
                srLoginWorkFlow.startWorkFlow();
            }
        }).start();
    }

    private static SubmitSupportRequestDialog getInstance(final ServiceRequestsClient aServiceRequestClient,
                                                         final Frame aFrame) {
        // A null response always makes tokenChanged true, so the offline path rebuilds the dialog
        // on every call.
        final SRAuthorizationResponse emptyAuthorizationResponse = null;
        return getInstance(aServiceRequestClient, emptyAuthorizationResponse, aFrame);
    }

    private static SubmitSupportRequestDialog getInstance(final ServiceRequestsClient aServiceRequestsClient,
                                                          final SRAuthorizationResponse aCurrentSRAuthorizationResponse,
                                                          final Frame aFrame) {
        assert SwingUtilities.isEventDispatchThread() :
                "SubmitSupportRequestDialog instance must be accessed from the EDT.";

        // The cached dialog is reused only when both the token and the mode match the last one;
        // any mismatch creates a fresh dialog.
        if (tokenChanged(aCurrentSRAuthorizationResponse) || connectivityChanged(aCurrentSRAuthorizationResponse)) {

            if (sInstance != null) {
                // Dispose of the old component and its listeners before re-creating the dialog.
                sInstance.removeListenersFromComponent();
                sInstance.dispose();
            }
            // The old MJDialog is disposed here, after its component's listeners are released.
            sInstance = new SubmitSupportRequestDialog(aServiceRequestsClient, aCurrentSRAuthorizationResponse, aFrame);
        }
        return sInstance;
    }

    private static boolean tokenChanged(final SRAuthorizationResponse aCurrentSRAuthorizationResponse) {
        // Any null token counts as changed, so two null tokens never match and a missing token
        // always forces a rebuild.
        return (sInstance == null || sInstance.fSrComponent.getToken() == null ||
                aCurrentSRAuthorizationResponse == null || aCurrentSRAuthorizationResponse.getToken() == null ||
                !sInstance.fSrComponent.getToken().equals(aCurrentSRAuthorizationResponse.getToken()));
    }

    private static boolean connectivityChanged(final SRAuthorizationResponse aCurrentAuthorizationResponse) {
        // Mode is compared by identity, which is valid because determineMode returns enum
        // constants.
        return (sInstance == null || sInstance.fSrComponent.getMode() !=
                SubmitSupportRequestComponent.determineMode(aCurrentAuthorizationResponse));
    }

    private SubmitSupportRequestDialog(final ServiceRequestsClient aServiceRequestsClient,
                                       final SRAuthorizationResponse aSRAuthorizationResponse, final Frame aFrame) {
        assert SwingUtilities.isEventDispatchThread() : "SubmitSupportRequestDialog must be created on the EDT.";
        fSrComponent = createSubmitSupportRequestComponent(aSRAuthorizationResponse, aServiceRequestsClient);
        fDialog = createDialog(aFrame, fSrComponent);
        // Only online dialogs react to a MATLAB logout; offline dialogs keep a null handler, and
        // register/unregister skip it.
        fLoginLogoutHandler = (fSrComponent.getMode() == Mode.ONLINE) ? new SRLoginLogoutHandler() : null;
    }

    private SubmitSupportRequestComponent createSubmitSupportRequestComponent(
            final SRAuthorizationResponse aSRAuthorizationResponse, final ServiceRequestsClient aServiceRequestsClient) {
        return new SubmitSupportRequestComponent(new ComponentParent(), aSRAuthorizationResponse,
                                                 aServiceRequestsClient);
    }

    private MJDialog createDialog(final Frame aFrame, final SubmitSupportRequestComponent aSRComponent) {
        // The final argument makes the dialog non-modal, so showDialog returns at once and the
        // rest of MATLAB stays usable.
        MJDialog dialog = new MJDialog(aFrame, SRUtils.getString("supportrequest.title.text"), false);
        dialog.setIconImage(ApplicationIcon.MATLAB.getIcon().getImage());
        dialog.setFont(FontUtils.getDefaultReadingFont());
        dialog.setName("SupportRequest");
        dialog.getAccessibleContext().setAccessibleName("SupportRequest");
        // Add the scroll pane holding the SubmitSupportRequestComponent to the dialog.
        dialog.add(createDialogScrollPane(aSRComponent.getComponent()));
        dialog.setResizable(true);
        // Packs before the default button and location are set, so setLocationRelativeTo centers
        // on the packed size.
        dialog.pack();
        // Make sure you can hit enter to submit the form.
        dialog.getRootPane().setDefaultButton(aSRComponent.getDefaultButton());
        // Closing the window clears the form and hides the dialog; it does not dispose it, so the
        // singleton can show it again.
        dialog.addWindowListener(new WindowCloseListener());
        dialog.setLocationRelativeTo(aFrame);
        return dialog;
    }

    private MJScrollPane createDialogScrollPane(final JComponent aSRComponent) {
        MJScrollPane dialogScrollPane = new MJScrollPane(aSRComponent);
        dialogScrollPane.setName("SubmitSupportRequestDialogScrollPane");
        dialogScrollPane.getAccessibleContext().setAccessibleName("SubmitSupportRequestDialogScrollPane");
        dialogScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        dialogScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        return dialogScrollPane;
    }

    public Component getComponent() {
        return fDialog;
    }

    private void showDialog() {
        fDialog.setVisible(true);
        // Schedule the dialog focus on the EDT.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Runs after setVisible so the window exists; the logout handler is registered
                // only once the dialog is on screen.
                fDialog.toFront();

                // Give the support request component the initial keyboard focus.
                fSrComponent.requestFocus();

                // Register a MATLAB login handler to cleanly close the support request dialog.
                registerLogoutHandler();
            }
        });
    }

    public void closeDialog() {
        // Unregister the MATLAB login handler associated with closing the support request dialog.
        unregisterLogoutHandler();
        // Unregisters before hiding so a later logout cannot close a dialog that is already gone.
        fDialog.setVisible(false);
    }

    public void dispose() {
        closeDialog();
        // closeDialog runs first so the logout handler is removed before the native window is
        // released.
        fDialog.dispose();
    }

    /**
     * The null check matters because ComponentParent can call this while the constructor is still
     * running, before fDialog is assigned.
     */
    public void validateAndPackDialog() {
        if (fDialog != null) {
            fDialog.validate();
            fDialog.pack();
        }
    }

    private void removeListenersFromComponent() {
        // Releases only the component's listeners; callers still own the MJDialog.
        fSrComponent.dispose();
    }

    private class ComponentParent implements SRComponentParent {
        @Override
        public Component getParentComponent() {
            return getComponent();
        }

        @Override
        public void validate() {
            validateAndPackDialog();
        }

        @Override
        public void close() {
            closeDialog();
        }
    }

    private class WindowCloseListener extends WindowAdapter {
        @Override
        public void windowClosing(WindowEvent event) {
            fSrComponent.clearPanel();
            closeDialog();
        }
    }

    /**
     * Opens the Support Request dialog.
     * The dialog will be enabled or not depending on an
     * established connection.
     *
     * @param aSRAuthorizationResponse the current {@link
     *                               SRAuthorizationResponse} used to populate the dialog.
     * @param aServiceRequestsClient the non-null {@link ServiceRequestsClient} used for
     *                               creating service requests.
     * @param aFrame                 non-null parent {@link java.awt.Component}
     */
    static void showSupportRequestOnlineDialog(final SRAuthorizationResponse aSRAuthorizationResponse,
                                               final ServiceRequestsClient aServiceRequestsClient,
                                               final Frame aFrame) {
        // Open the Support Request dialog in Online Mode.
        SubmitSupportRequestDialog.getInstance(aServiceRequestsClient, aSRAuthorizationResponse, aFrame).showDialog();
    }

    /**
     * Passes a null response, so the dialog is recreated on every offline invocation.
     */
    static void showSupportRequestOfflineDialog(final ServiceRequestsClient aServiceRequestsClient, final Frame aFrame) {
        // Open the Support Request dialog in Offline Mode.
        SubmitSupportRequestDialog.getInstance(aServiceRequestsClient, aFrame).showDialog();
    }

    static void invokeOfflineSelectionDialog(final Frame aFrame, final RestartWorkflowListener aRestartWorkflowListener,
                                             final ServiceRequestsClient aServiceRequestsClient) {
        // Open the Offline Selection dialog.
        OfflineSelectionDialog.invoke(aFrame, aRestartWorkflowListener, aServiceRequestsClient);
    }

    private void registerLogoutHandler() {
        if (fLoginLogoutHandler != null) {
            // Uses a fixed key, so at most one dialog's handler is registered at a time, and
            // unregistering by the key removes whichever was last registered.
            MatlabLogin.registerLogoutHandler("SRMATLABLoginLogoutHandler", fLoginLogoutHandler);
        }
    }

    private void unregisterLogoutHandler() {
        if (fLoginLogoutHandler != null) {
            MatlabLogin.unregisterLogoutHandler("SRMATLABLoginLogoutHandler");
        }
    }

    private class SRLoginLogoutHandler implements MATLABLoginLogoutHandler {
        @Override
        public boolean canLogout() {
            // Returning true allows the logout while the dialog is registered.
            return true;
        }

        @Override
        public void logoutComplete() {
            // If the user is able to log out of MATLAB Login, close the support request dialog.
            closeDialog();
        }
    }
}
