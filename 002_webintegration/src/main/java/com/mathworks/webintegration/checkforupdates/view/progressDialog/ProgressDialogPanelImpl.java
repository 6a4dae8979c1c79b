/*
 * Shows an indeterminate progress panel inside a caller-supplied dialog while updates are checked,
 * and reports failures as information boxes owned by that same dialog. The constructor builds the
 * layout only. displayProgressDialog attaches the panel and shows the dialog. Each failure or
 * warning method picks its message and passes it to displayMessage with the shared title.
 */
package com.mathworks.webintegration.checkforupdates.view.progressDialog;

import com.mathworks.mwswing.MJDialog;
import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJOptionPane;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.mwswing.MJProgressBar;
import com.mathworks.webintegration.checkforupdates.resources.MessageResources;
import com.mathworks.webintegration.checkforupdates.view.util.MJOptionPanelAugments;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.logging.Logger;

import javax.swing.JProgressBar;

final class ProgressDialogPanelImpl extends MJPanel implements ProgressDialogPanel {
    private static final Logger log = Logger.getLogger(ProgressDialogPanelImpl.class.getName());
    private final MJDialog m_parent;

    /**
     * Stores the dialog without showing it; nothing appears until displayProgressDialog is called.
     */
    ProgressDialogPanelImpl(final MJDialog parent) {
        super();
        this.setName("check_for_updates_progress");
        m_parent = parent;

        JProgressBar progressBar = new MJProgressBar();
        // Indeterminate mode animates without a completion fraction, since no progress amount is
        // ever set.
        progressBar.setIndeterminate(true);

        String progressString = MessageResources.PROGRESS_STRING;
        MJLabel progressLabel = new MJLabel(progressString);
        progressLabel.setText(progressString);
        progressLabel.getAccessibleContext().setAccessibleName(progressString);

        GridBagConstraints gbc = new GridBagConstraints();

        this.setLayout(new GridBagLayout());

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(10,10,10,10);

        this.add(progressLabel, gbc);
        // The same constraints object is reused, so fill and insets carry over; setting gridy to 1
        // before the second add places the bar on the row below the label.
        gbc.gridy = 1;
        this.add(progressBar, gbc);
    }

    public void displayProgressDialog() {
        log.fine("Entering ...");
        m_parent.add(this, BorderLayout.CENTER);
        this.setVisible(true);
        // Packing must come before setLocationRelativeTo so the dialog's final size is known when
        // it is centred over its owner container.
        m_parent.pack();
        m_parent.setLocationRelativeTo(m_parent.getParent());
        m_parent.setVisible(true);
    }


    public void displayProductListRetrievalFailed() {
        log.fine("Entering ...");
        String title = MessageResources.TITLE;
        displayMessage(MessageResources.RETRIEVE_PRODUCT_LIST_FAILED, title);
    }

    public void displayWebServiceCallFailed() {
        log.fine("Entering ...");
        String title = MessageResources.TITLE;
        displayMessage(MessageResources.NO_NETWORK, title);
    }

    public void displayInterruptedMessage() {
        log.fine("Entering ...");
        String title = MessageResources.TITLE;
        displayMessage(MessageResources.INTERRUPTED, title);
    }


    public void displayDisabledWarning() {
        log.fine("Entering ...");
        String title = MessageResources.TITLE;
        displayMessage(MessageResources.DISABLED, title);
    }

    private void displayMessage(String message, String title) {

        MJOptionPane dialog = MJOptionPanelAugments.getNarrowOptionPane(80);
        dialog.setMessage(message);
        dialog.setMessageType(MJOptionPane.INFORMATION_MESSAGE);
        // The message box is created with m_parent as its owner, so it appears over the progress
        // dialog rather than over an unrelated window.
        dialog.createDialog(
                m_parent, title).setVisible(true);
    }
}
