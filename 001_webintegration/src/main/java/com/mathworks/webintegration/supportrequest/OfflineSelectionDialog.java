/*
 * Builds and shows a single non-modal Swing dialog, used when support requests cannot go online,
 * with three choices: try to reconnect, create an offline support request, or view phone support
 * data. The first invoke creates a static instance, and later calls reuse and re-show it. The
 * constructor creates both option buttons before createDialog, because the panel builders lay them
 * out and attach their actions. The phone button starts disabled, and a DataLoadListener
 * registered with BackgroundDataLoader enables it once every load flag is true. Each action first
 * hides this dialog with closeDialog, then restarts the workflow, opens the offline submit dialog,
 * or shows the phone data in an SRConfirmationDialog.
 */
package com.mathworks.webintegration.supportrequest;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.mathworks.common.icons.ApplicationIcon;
import com.mathworks.common.icons.DialogIcon;
import com.mathworks.internal.service_requests.client.v1.ServiceRequestsClient;
import com.mathworks.login.UniversalLoginComponent;
import com.mathworks.mwswing.FontUtils;
import com.mathworks.mwswing.MJButton;
import com.mathworks.mwswing.MJDialog;
import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJMultilineLabel;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.mwswing.MJScrollPane;
import com.mathworks.mwswing.MJTextArea;
import com.mathworks.util.IconUtils;
import com.mathworks.util.ResolutionUtils;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Offline Support Request Dialog
 */
final class OfflineSelectionDialog {
    /** The singleton instance. */
    private static OfflineSelectionDialog sInstance = null;

    /**
     * Called by ReconnectAction after the dialog is hidden, to restart the workflow with a web
     * connection.
     */
    private final RestartWorkflowListener fRestartListener;

    /**
     * Handed to SubmitSupportRequestDialog when the user picks the offline request option.
     */
    private final ServiceRequestsClient fServiceRequestsClient;

    /**
     * The one window of this object; closeDialog only hides it, so the same instance and its
     * listeners can be shown again.
     */
    private final MJDialog fDialog;

    /**
     * Laid out and wired in creatOfflineSrPanel; it is also the root pane's default button and
     * gets focus on every show.
     */
    private final MJButton fOfflineSrButton;

    /**
     * Disabled in createPhonePanel and enabled only by DataLoadListener, so the phone data is
     * offered once loading is complete.
     */
    private final MJButton fPhoneButton;

    /**
     * Invoke the offline SR dialog. The dialog, once created, is kept and re-shown on
     * subsequent invocations.
     * 
     * @param parent
     *            the frame over which to position the dialog
     * @return the shown <code>OfflineSelectionDialog</code> object
     */
    static OfflineSelectionDialog invoke(Frame parent, RestartWorkflowListener listener, ServiceRequestsClient serviceRequestsClient) {
        // getInstance returns the cached instance, so parent, listener and client only matter on
        // the first call; later calls with other arguments keep the first ones.
        final OfflineSelectionDialog dialog = getInstance(parent, listener, serviceRequestsClient);
        dialog.show();
        return dialog;
    }

    /**
     * Returns the singleton instance, constructing it as necessary.
     * 
     * @param parent
     *                the logical "owner" of the dialog which will serve as its parent window.
     * 
     * @return the current single instance of <code>OfflineSelectionDialog</code>.
     */
    private static OfflineSelectionDialog getInstance(
    final Frame parent, final RestartWorkflowListener restartListener, ServiceRequestsClient serviceRequestsClient) {
        // The check and create have no locking; the constructor asserts that it runs on the event
        // dispatch thread.
        if (sInstance == null) {
            sInstance = new OfflineSelectionDialog(parent, restartListener, serviceRequestsClient);
        }
        return sInstance;
    }

   /**
     * Constructs an instance of <code>OfflineSelectionDialog</code>.
     * 
     * @param owner
     *                the logical "owner" of the dialog
     */
    private OfflineSelectionDialog(
            Frame owner, RestartWorkflowListener restartListener, ServiceRequestsClient serviceRequestsClient) {
        // The assertion is checked only when assertions are enabled at run time.
        assert SwingUtilities.isEventDispatchThread() : "OfflineDialog must be created on the EDT.";
        fRestartListener = restartListener;

        fServiceRequestsClient = serviceRequestsClient;

        // Both buttons must be assigned before createDialog runs, because the panel builders add
        // them to layouts and attach listeners; created later, those fields would still be null
        // there.
        fOfflineSrButton = SRUtils.getButton(
                SRUtils.getString("supportrequest.offline.button"), // NON-NLS
                "CreateOfflineSupportRequestButton", // NON-NLS
                "CreateOfflineSupportRequestButton", // NON-NLS
                SRUtils.getDefaultFont());

        fPhoneButton = SRUtils.getButton(
                SRUtils.getString("supportrequest.phone.button"), // NON-NLS
                "ViewPhoneNumbersButton", // NON-NLS
                "ViewPhoneNumbersButton", // NON-NLS
                SRUtils.getDefaultFont());

        fDialog = createDialog(owner);

        // Registered only after the dialog and buttons exist, so any notification can reach
        // fPhoneButton.
        BackgroundDataLoader.addAndNotifyDataLoadListener(new DataLoadListener());
    }

    /**
     * Enables the phone button when the event source is a map from LoadData to Boolean whose
     * values are all true; for example {A=true, B=false} leaves it disabled and {A=true, B=true}
     * enables it. An empty map skips the loop, so the flag stays true and the button is enabled.
     * Nothing here disables it again.
     */
    private class DataLoadListener implements ChangeListener {
        @Override
        @SuppressWarnings("unchecked")
        public void stateChanged(ChangeEvent aChangeEvent) {
            Object source = aChangeEvent.getSource();
            // Events whose source is not a Map are ignored.
            if (source instanceof Map) {
                Map<LoadData, Boolean> dataStorage = (Map<LoadData, Boolean>)source;
                Set<LoadData> loadData = dataStorage.keySet();
                boolean isAllDataLoaded = true;
                for (LoadData dataField : loadData) {
                    // The Boolean value is unboxed for the comparison, so each map value must be
                    // non-null; a null value throws NullPointerException here.
                    if (dataStorage.get(dataField) == false) {
                        isAllDataLoaded = false;
                        break;
                    }
                }

                if (isAllDataLoaded) {
                    fPhoneButton.setEnabled(true);
                }

            }
        }
    }

    private MJDialog createDialog(Frame owner) {
        // The false argument makes the dialog non-modal, so show and invoke return as soon as it
        // is displayed.
        final MJDialog dialog = new MJDialog(owner, SRUtils.getString("supportrequest.offlinedialog.title"), false);
        dialog.setIconImage(ApplicationIcon.MATLAB.getIcon().getImage());
        dialog.setFont(FontUtils.getDefaultReadingFont());
        dialog.setName("OfflineDialog"); // NON-NLS
        dialog.getAccessibleContext().setAccessibleName("OfflineDialog"); // NON-NLS
        dialog.add(createComponentScrollPane());
        dialog.setResizable(true);
        // Packed before setLocationRelativeTo so that centering over the owner uses the final
        // size.
        dialog.pack();
        // Pressing Enter in the dialog triggers the offline request button.
        dialog.getRootPane().setDefaultButton(getDefaultButton());
        // Closing from the title bar only hides the window through closeDialog.
        dialog.addWindowListener(new WindowCloseListener());

        dialog.setLocationRelativeTo(owner);

        return dialog;
    }

    /**
     * Creates a scrollable panel contained by the dialog panel.
     */
    private MJScrollPane createComponentScrollPane() {
        final MJPanel scrollableComponent = createComponentPanel();
        final MJScrollPane scroller = new MJScrollPane(scrollableComponent);
        scroller.setName("OfflineDialogScrollPane"); // NON-NLS
        scroller.getAccessibleContext().setAccessibleName("OfflineDialogScrollPane"); // NON-NLS
        // Scroll bars appear only when the resizable dialog is made smaller than its packed
        // content.
        scroller.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        scroller.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        return scroller;
    }

    private MJPanel createComponentPanel() {
        final MJPanel panel = new MJPanel();
        panel.setName("OfflineDialogComponent"); // NON-NLS
        panel.getAccessibleContext().setAccessibleName("OfflineDialogComponent"); // NON-NLS

        // Three columns, two preferred-width cells with an 8dlu gap between them; the second row
        // holds the option panels and takes any extra height.
        FormLayout layout = new FormLayout(
                "pref, 8dlu, pref", // Columns
                "pref, 8dlu, pref:grow"); // Rows

        // Create the panel builder
        PanelBuilder builder = new PanelBuilder(layout, panel);
        builder.setDefaultDialogBorder();

        final MJPanel reconnectIndicationPanel = createReconnectPanel();

        final MJPanel offlineSrPanel = creatOfflineSrPanel();

        final MJPanel phonePanel = createPhonePanel();

        CellConstraints cc = new CellConstraints();

        // The reconnect banner spans all three columns of row 1; the offline panel sits in column
        // 1 and the phone panel in column 3 of row 3.
        builder.add(reconnectIndicationPanel, cc.xywh(1, 1, 3, 1, "l, t"));
        builder.add(offlineSrPanel, cc.xy(1, 3, "l, t"));
        builder.add(phonePanel, cc.xy(3, 3, "l, t"));

        return panel;
    }

    /**
     * Defers its work with invokeLater, so the hide and the restart run after the current button
     * event has been handled.
     */
    private class ReconnectAction extends AbstractAction {
        @Override
        public void actionPerformed(final ActionEvent aE) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    // The dialog is hidden, not disposed, before restartWorkflow runs, so a later
                    // invoke can show this same instance again.
                    closeDialog();

                    // try to restart the process with web connection
                    fRestartListener.restartWorkflow();
                }
            });
        }
    }

    private MJPanel createReconnectPanel() {
        final MJPanel panel = new MJPanel();

        final MJLabel iconLabel = new MJLabel(IconUtils.scaleForDPI(DialogIcon.WARNING_32x32.getIcon()));

        final MJMultilineLabel reconnectLabel = new MJMultilineLabel(
                SRUtils.getString("supportrequest.reconnect.label"), // NON-NLS
                false);

        final MJButton reconnectButton = SRUtils.getButton(
                SRUtils.getString("supportrequest.reconnect.button"), // NON-NLS
                "TryToReconnectButton", // NON-NLS
                "TryToReconnectButton", // NON-NLS
                SRUtils.getDefaultFont());
        reconnectButton.addActionListener(new ReconnectAction());

        // Column 2 holds the warning icon and column 4 the text and button, with 2dlu margins;
        // rows 2 and 4 hold the label and the button, separated by 4dlu.
        FormLayout layout = new FormLayout(
                "2dlu, pref, 2dlu, pref, 2dlu", // Columns
                "2dlu, pref, 4dlu, pref, 2dlu"); // Rows

        // Create the panel builder
        PanelBuilder builder = new PanelBuilder(layout, panel);

        CellConstraints cc = new CellConstraints();

        // The icon is centred in its cell beside the label, and the button sits under the label in
        // the same column.
        builder.add(iconLabel, cc.xy(2, 2, "c, c"));
        builder.add(reconnectLabel, cc.xy(4, 2, "l, t"));
        builder.add(reconnectButton, cc.xy(4, 4, "l, t"));

        return panel;
    }

    private class OfflineSrAction extends AbstractAction {
        @Override
        public void actionPerformed(final ActionEvent aE) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    closeDialog();
                    // A window's parent is its owner, and this dialog was built with a Frame
                    // owner, so the cast holds and the offline dialog opens over the same frame.
                    SubmitSupportRequestDialog.showSupportRequestOfflineDialog(
                            fServiceRequestsClient, (Frame)fDialog.getParent());
                }
            });
        }
    }

    private MJPanel creatOfflineSrPanel() {
        final MJPanel panel = new MJPanel();

        panel.setBorder(BorderFactory.createTitledBorder(SRUtils.getString("supportrequest.offline.title")));

        // The support email address is passed as argument 0 to MessageFormat and fills that
        // placeholder in the localized label text.
        String labelText = MessageFormat.format(SRUtils.getString("supportrequest.offline.label"), SRUtils.getString("support.email.address")); // NON-NLS
        final MJMultilineLabel offlineSrLabel = new MJMultilineLabel(labelText, false);
        // The listener is attached here, so this method must run only once per button; it is
        // reached only through the constructor's createDialog call.
        fOfflineSrButton.addActionListener(new OfflineSrAction());

        FormLayout layout = new FormLayout(
                "2dlu, pref:grow, 2dlu", // Columns
                "2dlu, pref, 4dlu, pref, 2dlu"); // Rows

        // Create the panel builder
        PanelBuilder builder = new PanelBuilder(layout, panel);

        CellConstraints cc = new CellConstraints();

        builder.add(offlineSrLabel, cc.xy(2, 2, "l, t"));
        builder.add(fOfflineSrButton, cc.xy(2, 4, "c, c"));

        return panel;
    }

    /**
     * Hides this dialog, then builds a new phone data panel and shows it in an OK-only
     * SRConfirmationDialog parented to fDialog; both the OK action and that dialog's window close
     * go through closeDialog.
     */
    private class PhoneAction extends AbstractAction {
        @Override
        public void actionPerformed(final ActionEvent aE) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    closeDialog();

                    // Built on every click, so the text reflects BackgroundDataLoader's data at
                    // the moment the user asks for it.
                    final MJPanel phoneDataPanel = createPhoneDataPanel();

                    final String subjectText = SRUtils.getString("supportrequest.phonedialog.title");
                    SRConfirmationDialog.invoke(
                            fDialog,
                            phoneDataPanel,
                            subjectText,
                            "SupportRequestPhoneDataDialog", // NON-NLS
                            SRConfirmationDialog.OptionType.OK_OPTION,
                            new CloseDialogAction(),
                            null,
                            new CloseDialogWindowCloseListener());
                }
            });
        }
    }

    /**
     * Used as the OK action of the phone data dialog; it hides this object's fDialog, while hiding
     * the confirmation dialog itself is left to SRConfirmationDialog.
     */
    private class CloseDialogAction extends AbstractAction {
        @Override
        public void actionPerformed(final ActionEvent aE) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    closeDialog();
                }
            });
        }
    }

    private class CloseDialogWindowCloseListener extends WindowAdapter {
        @Override
        public void windowClosing(WindowEvent aWindowEvent) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    closeDialog();
                }
            });
        }
    }

    private MJPanel createPhonePanel() {
        final MJPanel panel = new MJPanel();

        panel.setBorder(BorderFactory.createTitledBorder(SRUtils.getString("supportrequest.phone.title")));

        final MJMultilineLabel phoneLabel = new MJMultilineLabel(
                SRUtils.getString("supportrequest.phone.label"), // NON-NLS
                false);
        // Set to disabled after the listener is attached and before BackgroundDataLoader
        // registration in the constructor, so the later enable is never overwritten here.
        fPhoneButton.addActionListener(new PhoneAction());
        fPhoneButton.setEnabled(false);

        FormLayout layout = new FormLayout(
                "2dlu, pref:grow, 2dlu", // Columns
                "2dlu, pref, 4dlu, pref, 2dlu"); // Rows

        // Create the panel builder
        PanelBuilder builder = new PanelBuilder(layout, panel);

        CellConstraints cc = new CellConstraints();

        builder.add(phoneLabel, cc.xy(2, 2, "l, t"));
        builder.add(fPhoneButton, cc.xy(2, 4, "c, c"));

        return panel;
    }

    private static MJPanel createPhoneDataPanel() {
        final MJPanel panel = new MJPanel();

        final MJMultilineLabel subjectLabel = new MJMultilineLabel(
                SRUtils.getString("supportrequest.phonedialog.line1"), // NON-NLS
                false);
        subjectLabel.setFont(SRUtils.getDefaultFont());

        // The contact URL is built by appending the localized path to the domain reported by
        // UniversalLoginComponent.
        final MJLabel urlLabel = new MJLabel(UniversalLoginComponent.getDomain() + SRUtils.getString("support.contactus.url")); // NON-NLS
        urlLabel.setFont(SRUtils.getDefaultFont());

        final MJLabel registrationLabel = new MJLabel(SRUtils.getString("supportrequest.phonedialog.line2")); // NON-NLS
        registrationLabel.setFont(SRUtils.getDefaultFont());

        final MJTextArea textArea = createPhoneDataTextArea();

        // PhonePanelTextFormatter builds its text in its constructor, so the new instance reads
        // the loader's product and system data now.
        textArea.setText(new PhonePanelTextFormatter().getFormattedText());

        final MJScrollPane scroller = new MJScrollPane(textArea);
        scroller.setName("PhoneDataScrollPane"); // NON-NLS
        scroller.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        scroller.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        // One column at least 350dlu wide, or wider if the content prefers; the rows stack the
        // intro line, URL, registration line and the scrolled text area, separated by gaps.
        FormLayout layout = new FormLayout(
                "max(350dlu;pref)", // Columns
                "pref, 8dlu, pref, 8dlu, pref, 4dlu, pref"); // Rows

        // Create the panel builder
        PanelBuilder builder = new PanelBuilder(layout, panel);

        CellConstraints cc = new CellConstraints();

        builder.add(subjectLabel, cc.xy(1, 1));
        builder.add(urlLabel, cc.xy(1, 3));
        builder.add(registrationLabel, cc.xy(1, 5));
        builder.add(scroller, cc.xy(1, 7));

        return panel;
    }

    private static MJTextArea createPhoneDataTextArea()
    {
        // Sized as 20 rows by 50 columns, both scaled for the display resolution.
        final MJTextArea newTextArea = new MJTextArea(ResolutionUtils.scaleSize(20), ResolutionUtils.scaleSize(50));
        newTextArea.setName("PhoneDataField"); // NON-NLS
        newTextArea.getAccessibleContext().setAccessibleName("PhoneDataField"); // NON-NLS
        newTextArea.setFont(SRUtils.getDefaultFont());
        // Not editable, though the text stays selectable, so the data can be copied but not
        // changed.
        newTextArea.setEditable(false);

        return newTextArea;
    }

    /**
     * Listen for requests to close the dialog via the system close button, or equivalent request,
     * and hide the dialog.
     */
    private class WindowCloseListener extends WindowAdapter {
        @Override
        public void windowClosing(final WindowEvent aEvent) {
            closeDialog();
        }
    }

    /**
     * Close this dialog.
     */
    void closeDialog() {
        // Only hides the window; its components and listeners stay, which is what lets show
        // redisplay the singleton.
        fDialog.setVisible(false);
    }

    /** Close and release the receiver's resources */
    void dispose() {
        // sInstance still refers to this object after dispose, so a later invoke reuses this same
        // dialog and shows it again.
        closeDialog();
        fDialog.dispose();
    }

    /**
     * Gives focus to the offline request button, the same button used as the default button.
     */
    void requestFocus() {
        fOfflineSrButton.requestFocus();
    }

    /** Open this dialog */
    void show() {
        fDialog.setVisible(true);
        // toFront and the focus request are queued on the event thread to run after setVisible has
        // been handled, rather than inside this call.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                fDialog.toFront();
                requestFocus();
            }
        });
    }

    /**
     * Always returns the offline request button; createDialog installs it as the root pane's
     * default button.
     */
    private MJButton getDefaultButton() {
        return fOfflineSrButton;
    }
}
