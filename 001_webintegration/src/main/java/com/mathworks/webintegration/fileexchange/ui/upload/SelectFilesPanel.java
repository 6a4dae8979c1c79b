/*
 * Collects the paths of files and directories to upload into a list model, filled either from a
 * multi-select file chooser behind the plus button or by dropping files onto the list, and emptied
 * through the minus button. Changes that affect whether the list is empty are announced on the
 * MessageBroker as Step1Valid messages. The parent UploadPanelImpl combines that flag with the
 * step-two flag to enable its upload button. The list holds absolute path strings, which the
 * parent later reads back through getFileList when it builds the upload request. Starting a
 * transition hands control to the parent, which records step 1 and runs the screen animation.
 */
package com.mathworks.webintegration.fileexchange.ui.upload;

import com.mathworks.common.icons.MiscellaneousIcon;
import com.mathworks.mwswing.MJButton;
import com.mathworks.mwswing.MJFileChooser;
import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJList;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.mwswing.MJScrollPane;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.Step1Valid;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.util.CollapsiblePanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel for selecting files
 */
public class SelectFilesPanel extends CollapsiblePanel {

    /**
     * Shared by the list, the drop target and both actions. Entries are absolute path strings, and
     * contentValid reports whether it holds any.
     */
    private final DefaultListModel listModel = new DefaultListModel();
    private final MJList fileList = new MJList(listModel);
    private final MJScrollPane scrollPane = new MJScrollPane(fileList);
    /**
     * The buttons are built with their actions as fields, so both actions work directly on
     * listModel and fileList.
     */
    private final AbstractButton plusButton = new MJButton(new PlusAction());
    private final AbstractButton minusButton = new MJButton(new MinusAction());
    private final UploadPanelImpl parentPanel;


    public SelectFilesPanel(UploadPanelImpl parentPanel) {
        super(MessageResources.TITLE_UPLOAD_SELECT, false);
        this.parentPanel = parentPanel;
        scrollPane.setPreferredSize(new Dimension(125, 200));
        // Builds the label, buttons and list layout and installs it as the collapsible content.
        setContent(getContentPanel());
    }

    private Component getContentPanel() {
        JPanel wrapperPanel = new MJPanel(new GridBagLayout());
        fileList.setDragEnabled(true);

        // Drop target for dragging files from the desktop.
        new DropTarget(fileList, DnDConstants.ACTION_COPY_OR_MOVE, new UploadDropTarget(listModel));

        // The minus button follows the selection. It is enabled only while at least one entry is
        // selected, so removal never runs on an empty selection.
        fileList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                minusButton.setEnabled(fileList.getSelectedValues().length > 0);
            }
        });

        // The list is placed in a fresh scroll pane whose preferred height is fixed at 100,
        // keeping its computed width. This is the pane added to the layout.
        JScrollPane scrollPane = new MJScrollPane(fileList);
        scrollPane.setPreferredSize(
                new Dimension(
                        scrollPane.getPreferredSize().width,
                        100)
        );

        MJLabel panelLabel = new MJLabel(MessageResources.UPLOAD_FILES);
        GridBagConstraints constraints = new GridBagConstraints();
        // One constraints object is reused for all three cells, so the 5-pixel insets carry over
        // to the buttons and the list.
        constraints.insets = new Insets(5, 5, 5, 5);
        wrapperPanel.add(panelLabel, constraints);

        constraints.gridy = 1;
        constraints.anchor = GridBagConstraints.SOUTHEAST;
        constraints.gridwidth = 1;
        // The buttons sit in row 1 under the label, in the cell's lower right corner.
        wrapperPanel.add(getButtonPanel(), constraints);

        constraints.gridx = 2;
        constraints.gridy = 0;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.gridheight = 2;
        // The list occupies column 2 across both rows and, with weights of 1.0, takes all extra
        // space when the panel grows.
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        wrapperPanel.add(scrollPane, constraints);

        return wrapperPanel;
    }

    private Component getButtonPanel() {
        JPanel panel = new MJPanel(new GridBagLayout());

        plusButton.setIcon(MiscellaneousIcon.ADD_ENTRY.getIcon());
        plusButton.setMargin(new Insets(0, 0, 0, 0));

        minusButton.setIcon(MiscellaneousIcon.REMOVE_ENTRY.getIcon());
        minusButton.setMargin(new Insets(0, 0, 0, 0));
        // Starts disabled because nothing is selected yet.
        minusButton.setEnabled(false);


        GridBagConstraints constraints = new GridBagConstraints();
        // The plus button stretches across its cell while the minus button keeps its natural size.
        // Both cells share the weightx of 1.0.
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1.0;
        panel.add(plusButton, constraints);
        constraints.fill = GridBagConstraints.NONE;
        panel.add(minusButton, constraints);

        return panel;
    }

    public MJList getFileList() {
        return fileList;
    }

    /**
     * True once at least one path has been added, from the chooser or by a drop.
     */
    public boolean contentValid() {
        return !listModel.isEmpty();
    }

    @Override
    public void startTransition() {
        // The parent records step 1 and starts the animation, which later calls back into this
        // panel's setupNextScreen.
        parentPanel.startTransitionFromStep1();
    }

    private class PlusAction extends AbstractAction {

        public void actionPerformed(final ActionEvent e) {
            final MJFileChooser chooser = new MJFileChooser();
            // Several files and directories can be chosen at once. Paths are added only if the
            // dialog is approved.
            chooser.setMultiSelectionEnabled(true);
            chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
            int returnVal = chooser.showOpenDialog(parentPanel);
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                // Runs after the dialog has closed. Each chosen path is appended in selection
                // order with no duplicate check, then a single Step1Valid(true) is sent.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        for (File file : chooser.getSelectedFiles()) {
                            listModel.addElement(file.getAbsolutePath());
                        }
                        MessageBroker.notify(new Step1Valid(true));
                    }
                });
            }
        }

    }

    private class MinusAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            // Removes each selected entry by value. removeElement drops the first equal string in
            // the model.
            for (Object obj : fileList.getSelectedValues()) {
                listModel.removeElement(obj);
            }
            // Step1Valid(false) is sent only when the last entry is gone. A partial removal sends
            // nothing, because the list still holds paths.
            if (listModel.isEmpty()) {
                MessageBroker.notify(new Step1Valid(false));
            }
            // The removed entries were the selection, so the button stays disabled until the user
            // selects again.
            minusButton.setEnabled(false);
        }
    }

}
