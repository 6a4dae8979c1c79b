/*
 * Lays out the upload tab as a top bar with Cancel and upload buttons above three step panels:
 * file selection, description and further information. It subscribes to Step1Valid and Step2Valid
 * messages and enables the upload button only while both last reported values are true. Pressing
 * upload gathers the three panels' fields into an UploadRequestBundle, zipping several selected
 * paths into one temporary archive, and publishes it as an UploadRequestMessage. Each step panel
 * starts a transition through its startTransitionFromStep method, which records the step so that
 * setupNextScreen can delegate to that panel during the animation.
 */
package com.mathworks.webintegration.fileexchange.ui.upload;

import com.mathworks.mwswing.MJButton;
import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.webintegration.fileexchange.BasicMessage;
import com.mathworks.webintegration.fileexchange.LocalFileSystemRepository;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ErrorMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.Step1Valid;
import com.mathworks.webintegration.fileexchange.eventbus.messages.Step2Valid;
import com.mathworks.webintegration.fileexchange.eventbus.messages.UploadRequestMessage;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.AbstractCardPanel;
import com.mathworks.webintegration.fileexchange.ui.Fedc;
import com.mathworks.webintegration.fileexchange.upload.UploadRequestBundle;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.LinkedList;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ListModel;

import org.jdesktop.animation.timing.Animator;
import org.jdesktop.animation.transitions.ScreenTransition;
import org.jdesktop.animation.transitions.TransitionTarget;

public class UploadPanelImpl extends AbstractCardPanel implements TransitionTarget {

    private static final Logger log = Logger.getLogger(UploadPanelImpl.class.getName());

    /**
     * Each step panel receives this instance so it can call back into startTransitionFromStep1, 2
     * or 3.
     */
    private final SelectFilesPanel selectFilesPanel;
    private final DescriptionPanel descriptionPanel;
    private final MoreInfoPanel infoPanel;
    private final JButton uploadButton = new MJButton();
    private ScreenTransition transition = null;
    /**
     * Zero until the first transition. setupNextScreen acts only on 1, 2 or 3.
     */
    private int step;
    /**
     * Latest values reported through the broker. Both start false, so the upload button starts
     * disabled.
     */
    private boolean step1Valid;
    private boolean step2Valid;

    public UploadPanelImpl() {
        super(new GridBagLayout());
        setName(MessageResources.TAB3_TITLE);
        selectFilesPanel = new SelectFilesPanel(this);
        descriptionPanel = new DescriptionPanel(this);
        infoPanel = new MoreInfoPanel(this);

        JPanel topPanel = getTopPanel();
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(0, 0, 0, 0);
        // The top bar takes row 0, and the three panels take rows 1 to 3 and stretch horizontally.
        // Only the info panel, anchored north, takes extra vertical space, since weighty is set
        // just before it is added.
        add(topPanel, constraints);

        constraints.gridy = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1;
        add(selectFilesPanel, constraints);

        constraints.gridy = 2;
        add(descriptionPanel, constraints);

        constraints.anchor = GridBagConstraints.NORTH;
        constraints.gridy = 3;
        constraints.weighty = 1;
        add(infoPanel, constraints);

        // Subscription comes last, once the upload button and all panels exist, because the
        // receive handlers change the button.
        subscribe();
    }

    private void subscribe() {
        MessageBroker.addSubsription(this, Step1Valid.class);
        MessageBroker.addSubsription(this, Step2Valid.class);
    }

    public void receive(Step1Valid step1Valid) {
        this.step1Valid = step1Valid.getValue();
        // For example, step 1 true while step 2 is still false leaves the button disabled.
        enableDisableUploadButton();
    }

    public void receive(Step2Valid step2Valid) {
        this.step2Valid = step2Valid.getValue();
        enableDisableUploadButton();
    }

    private void enableDisableUploadButton() {
        uploadButton.setEnabled(step1Valid && step2Valid);
    }

    private JPanel getTopPanel() {
        JPanel topPanel = new MJPanel(new GridBagLayout());
        topPanel.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        MJLabel label = new MJLabel(MessageResources.UPLOAD_REQUIRED);

        MJButton cancelButton = new MJButton(new CancelAction());
        uploadButton.setAction(new SubmitAction());
        // Set after setAction, because setAction copies the action's enabled state onto the
        // button.
        uploadButton.setEnabled(false);

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(3, 3, 3, 3);
        constraints.weightx = 1;
        topPanel.add(label, constraints);

        constraints.gridx = 1;
        constraints.anchor = GridBagConstraints.EAST;
        constraints.weightx = 0;
        topPanel.add(cancelButton, constraints);

        constraints.gridx = 2;
        topPanel.add(uploadButton, constraints);

        return topPanel;
    }

    /**
     * Called by the ScreenTransition as its TransitionTarget. It delegates to the panel whose step
     * was recorded last, and does nothing while step is 0.
     */
    public void setupNextScreen() {
        if (step == 1) {
            selectFilesPanel.setupNextScreen();
        }
        else if (step == 2) {
            descriptionPanel.setupNextScreen();
        }
        else if (step == 3) {
            infoPanel.setupNextScreen();
        }
    }

    private static class CancelAction extends AbstractAction {
        CancelAction() {
            super(MessageResources.CANCEL_BUTTON);
        }

        public void actionPerformed(ActionEvent event) {
            // Cancel leaves the tab through Fedc's previous-button handling.
            Fedc.getInstance().doPreviousButton();
        }
    }

    private class SubmitAction extends AbstractAction {
        SubmitAction() {
            super(MessageResources.BUTTON_SUBMIT);
        }

        public void actionPerformed(ActionEvent event) {
            final UploadRequestBundle ub = new UploadRequestBundle();
            ub.setBriefDescription(descriptionPanel.getSummaryField().getText());
            ub.setCollaborate(infoPanel.isCollaborating());
            ub.setCreatedUsing("R2008a");
            ub.setEnableNotification(infoPanel.isEmailed());
            ub.setInspiredBy(infoPanel.getInspiredBy());
            ub.setOtherRequirements(infoPanel.getOtherRequirements());

            ListModel model = selectFilesPanel.getFileList().getModel();
            // With no files selected, an error message is published with -1 codes and no request
            // is sent.
            if (model.getSize() == 0) {
                MessageBroker.notify(
                        new ErrorMessage(
                                new BasicMessage(
                                        -1,
                                        MessageResources.ERROR_NO_FILES,
                                        -1)));
                return;
            }
            File file;
            if (model.getSize() > 1) {
                // Several files are bundled into a temporary zip in the user directory.
                Collection<String> paths = new LinkedList<String>();
                int size = model.getSize();
                for (int i = 0; i < size; i++) {
                    paths.add((String) model.getElementAt(i));
                }
                // The timestamp is passed as a string so MessageFormat adds no digit grouping. A
                // value of 1234 gives ".tmp-1234.zip" in the user directory.
                file = new File(LocalFileSystemRepository.getUserDirectory(),
                        new MessageFormat(".tmp-{0}.zip").format(new Object[]{
                                Long.toString(System.currentTimeMillis())
                        }));
                try {
                    LocalFileSystemRepository.createZip(paths, file.getPath());
                } catch (IOException e) {
                    // Zip failure is logged and reported, and no request is sent.
                    String zipError = new MessageFormat(MessageResources.ERROR_ZIP).format(
                            new Object[]{e.getMessage()});
                    log.severe(zipError);
                    // The partly written archive is removed before the error is published.
                    file.delete();
                    MessageBroker.notify(new ErrorMessage(new BasicMessage(-1, zipError, -1)));
                    return;
                }
                // A completed archive stays available for the upload and is removed only when the
                // JVM exits.
                file.deleteOnExit();
            } else {
                // A single entry is sent as it stands, whether it names a file or a directory.
                String path = (String) model.getElementAt(0);
                file = new File(path);
            }

            ub.setFile(file);
            ub.setFullDescription(descriptionPanel.getDescriptionField().getText());
            ub.setProductsRequired(infoPanel.getSelectedProducts());
            ub.setTags(descriptionPanel.getTagsField().getText());
            // A thumbnail is attached only when one was chosen in the description panel.
            if (descriptionPanel.getSelectedFile() != null) {
                ub.setThumbnailImage(descriptionPanel.getSelectedFile());
            }
            ub.setTitle(descriptionPanel.getTitleField().getText());
            ub.setUniqueId(0);

            // The request only goes out as a message. Uploading is left to the subscribers of
            // UploadRequestMessage.
            MessageBroker.notify(new UploadRequestMessage(ub));

        }
    }

    private void startTransition() {
        // Created once and reused. It runs for 500 ms, accelerating over the first 20% and
        // decelerating over the last 40%, with this panel as both the animated container and the
        // target.
        if (transition == null) {
            Animator animator = new Animator(500);
            animator.setAcceleration(.2f);
            animator.setDeceleration(.4f);
            transition = new ScreenTransition(this, this, animator);
        }

        // Starting the transition effect also makes the new panel visible.
        transition.start();
    }

    /**
     * Each startTransitionFromStep method records its step before starting, so setupNextScreen,
     * called during the transition, knows which panel to set up.
     */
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

}
