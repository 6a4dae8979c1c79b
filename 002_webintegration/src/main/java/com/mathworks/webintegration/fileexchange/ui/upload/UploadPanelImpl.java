/*
 * Hosts the three-step upload form below a bar with a cancel and an upload button. The upload
 * button tracks two flags set from Step1Valid and Step2Valid broker messages, and is enabled only
 * while both last reported true. The startTransitionFromStep methods record a step and ask that
 * step's panel to set up its next screen; MoreInfoPanel calls the third. Submitting gathers the
 * values of every panel into one request bundle and publishes it as an UploadRequestMessage, while
 * cancelling switches the client to its search panel.
 */
package com.mathworks.webintegration.fileexchange.ui.upload;

import com.mathworks.mwswing.MJButton;
import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.webintegration.fileexchange.LocalFileSystemRepository;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ErrorMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.Step1Valid;
import com.mathworks.webintegration.fileexchange.eventbus.messages.Step2Valid;
import com.mathworks.webintegration.fileexchange.eventbus.messages.UploadRequestMessage;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.AbstractCardPanel;
import com.mathworks.webintegration.fileexchange.ui.FileExchangeDesktopClientFactory;
import com.mathworks.webintegration.fileexchange.upload.UploadRequestBundle;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.LinkedList;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ListModel;

import org.jdesktop.animation.transitions.ScreenTransition;
import org.jdesktop.animation.transitions.TransitionTarget;

public class UploadPanelImpl extends AbstractCardPanel implements TransitionTarget {

    private static final Logger log = Logger.getLogger(UploadPanelImpl.class.getName());

    private static final String DEFAULT_ID = "";

    private final SelectFilesPanel selectFilesPanel;
    private final DescriptionPanel descriptionPanel;
    private final MoreInfoPanel infoPanel;
    private final JButton uploadButton = new MJButton();
    private ScreenTransition transition = null;

    /**
     * 0 until a startTransitionFromStep method runs; setupNextScreen does nothing for 0 or any
     * value other than 1 to 3.
     */
    private int step;
    /**
     * Both flags start false, so the button stays disabled until each step reports valid.
     */
    private boolean step1Valid;
    private boolean step2Valid;

    public UploadPanelImpl() {
        super(new GridBagLayout());
        setName(MessageResources.TAB3_TITLE);
        selectFilesPanel = new SelectFilesPanel(this);
        descriptionPanel = new DescriptionPanel(this);
        infoPanel = new MoreInfoPanel(this);

        GridBagConstraints c = new GridBagConstraints();
        final JPanel topPanel = getTopPanel();
        // The top bar keeps weightx 0 and fills its cell. The step panels then get weightx 1 to
        // stretch horizontally, and only the info panel gets weighty 1 with a NORTH anchor, so
        // extra height goes to the last row.
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(0, 0, 0, 0);
        add(topPanel, c);
        c.gridy = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        add(selectFilesPanel, c);
        c.gridy = 2;
        add(descriptionPanel, c);
        c.anchor = GridBagConstraints.NORTH;
        c.gridy = 3;
        c.weighty = 1;
        add(infoPanel, c);
        subscribe();
    }

    private void subscribe() {
        MessageBroker.addSubscription(this, Step1Valid.class);
        MessageBroker.addSubscription(this, Step2Valid.class);
    }

    /**
     * Each message overwrites only its own flag; for example, step 1 true with step 2 still false
     * leaves the button disabled.
     */
    public void receive(final Step1Valid message) {
        step1Valid = message.getValue();
        enableDisableUploadButton();
    }

    public void receive(final Step2Valid message) {
        step2Valid = message.getValue();
        enableDisableUploadButton();
    }

    private void enableDisableUploadButton() {
        final boolean both = step1Valid && step2Valid;
        uploadButton.setEnabled(both);
    }

    private JPanel getTopPanel() {
        JPanel top = new MJPanel(new GridBagLayout());
        top.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        final MJLabel required = new MJLabel(MessageResources.UPLOAD_REQUIRED);
        final MJButton cancelButton = new MJButton(new CancelAction());
        // setAction copies the action's enabled state onto the button, so the disable must come
        // after it; swapping the two lines would leave the button enabled.
        uploadButton.setAction(new SubmitAction());
        uploadButton.setEnabled(false);
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(3, 3, 3, 3);
        c.weightx = 1;
        top.add(required, c);
        c.gridx = 1;
        c.anchor = GridBagConstraints.EAST;
        c.weightx = 0;
        top.add(cancelButton, c);
        c.gridx = 2;
        top.add(uploadButton, c);
        return top;
    }

    /**
     * Also the TransitionTarget callback; it dispatches on the step recorded by the
     * startTransitionFromStep methods.
     */
    public void setupNextScreen() {
        if (step == 1) {
            selectFilesPanel.setupNextScreen();
        } else if (step == 2) {
            descriptionPanel.setupNextScreen();
        } else if (step == 3) {
            infoPanel.setupNextScreen();
        }
    }

    private void startTransition() {
        setupNextScreen();
    }

    public void startTransitionFromStep1() {
        step = 1;
        startTransition();
    }

    public void startTransitionFromStep2() {
        step = 2;
        startTransition();
    }

    public void startTransitionFromStep3() {
        step = 3;
        startTransition();
    }

    private static class CancelAction extends AbstractAction {

        private static final long serialVersionUID = 1695930968441530511L;

        CancelAction() {
            super(MessageResources.CANCEL_BUTTON);
        }

        /**
         * Shows the search card.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            FileExchangeDesktopClientFactory.getInstance().showSearchPanel();
        }

        private void readObject(final ObjectInputStream in) {
            // deny serialization of inner class
        }

        private void writeObject(final ObjectOutputStream out) {
            // deny serialization of inner class
        }
    }

    private class SubmitAction extends AbstractAction {
        private static final long serialVersionUID = 5983008838531718364L;

        SubmitAction() {
            super(MessageResources.BUTTON_SUBMIT);
        }

        @SuppressWarnings({"unchecked"})
        @Override
        public void actionPerformed(ActionEvent e) {
            // Text fields are read before the file check, but the bundle is discarded if no files
            // are listed.
            final UploadRequestBundle bundle = new UploadRequestBundle();
            bundle.setBriefDescription(descriptionPanel.getSummaryField().getText());
            bundle.setCollaborate(infoPanel.isCollaborating());
            bundle.setCreatedUsing("R2008a");
            bundle.setEnableNotification(infoPanel.isEmailed());
            bundle.setInspiredBy(infoPanel.getInspiredBy());
            bundle.setOtherRequirements(infoPanel.getOtherRequirements());
            final ListModel listModel = selectFilesPanel.getFileList().getModel();
            // With no files listed, an error message is published and no upload request is sent.
            if (listModel.getSize() == 0) {
                MessageBroker.notify(new ErrorMessage(MessageResources.ERROR_NO_FILES));
                return;
            }
            final File file;
            // Several files are zipped into a hidden file named from the current time in
            // milliseconds in the user directory. A zip failure is logged and reported, and no
            // request is sent.
            if (listModel.getSize() > 1) {
                //  create zip
                final Collection<String> files = new LinkedList<String>();
                // Elements are cast to String, so the list model must hold file paths as strings.
                for (int i = 0, j = listModel.getSize(); i < j; i++) {
                    files.add((String) listModel.getElementAt(i));
                }
                final File userDir = LocalFileSystemRepository.createUserDirectory();
                // Converting to a String first keeps MessageFormat from grouping digits: 1234567
                // gives ".tmp-1234567.zip", where a Long argument would give ".tmp-1,234,567.zip"
                // in a locale that groups with commas.
                final String dateString = Long.toString(System.currentTimeMillis());
                final MessageFormat zipFilePattern = new MessageFormat(".tmp-{0}.zip");
                final Object[] args = {dateString};
                file = new File(userDir, zipFilePattern.format(args));
                try {
                    LocalFileSystemRepository.createZip(files, file.getPath());
                } catch (IOException ioe) {
                    // The IO exception's message is passed as argument 0 of the resource pattern.
                    final MessageFormat pattern = new MessageFormat(MessageResources.ERROR_ZIP);
                    final Object params[] = {ioe.getMessage()};
                    final String zipError = pattern.format(params);
                    log.severe(zipError);
                    // Removes any partial zip before the error is reported.
                    file.delete();
                    MessageBroker.notify(new ErrorMessage(zipError));
                    return;
                }
                // Only the generated zip is marked for removal at exit; a single chosen file is
                // sent in place without zipping and is left alone.
                file.deleteOnExit();
            } else {
                final String filepath = (String) listModel.getElementAt(0);
                file = new File(filepath);
            }
            bundle.setFile(file);

            bundle.setFullDescription(descriptionPanel.getDescriptionField().getText());
            bundle.setProductsRequired(infoPanel.getSelectedProducts());
            bundle.setTags(descriptionPanel.getTagsField().getText());
            // The thumbnail is set only when one was chosen, and is left unset otherwise.
            if (descriptionPanel.getSelectedFile() != null) {
                bundle.setThumbnailImage(descriptionPanel.getSelectedFile());
            }
            bundle.setTitle(descriptionPanel.getTitleField().getText());
            bundle.setUniqueId(DEFAULT_ID);

            // Hands the finished bundle through the broker to subscribers of UploadRequestMessage.
            MessageBroker.notify(new UploadRequestMessage(bundle));
        }

        private void readObject(final ObjectInputStream in) {
            // deny serialization of inner class
        }

        private void writeObject(final ObjectOutputStream out) {
            // deny serialization of inner class
        }
    }
}
