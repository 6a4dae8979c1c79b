/*
 * Builds and shows a resizable dialog that places a caller-supplied component above an OK or
 * OK/Cancel button row, inside a scroll pane. The static invoke methods construct the dialog on
 * the event thread and show it at once. The caller's actions run when a button is pressed, and
 * each button and the window's close box also hide the dialog. Buttons only hide it, while the
 * close box also disposes it through DISPOSE_ON_CLOSE.
 */
package com.mathworks.webintegration.supportrequest;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.mathworks.common.icons.ApplicationIcon;
import com.mathworks.mwswing.FontUtils;
import com.mathworks.mwswing.MJButton;
import com.mathworks.mwswing.MJDialog;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.mwswing.MJScrollPane;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

class SRConfirmationDialog {

    /**
     * OK_OPTION shows only OK; OK_CANCEL_OPTION adds a Cancel button beside it.
     */
    enum OptionType{OK_OPTION, OK_CANCEL_OPTION}

    private final MJDialog fDialog;
    private final OptionType fOptionType;

    /**
     * Non-modal shortcut that forwards to the other invoke with isModal false.
     */
    static SRConfirmationDialog invoke(Component parent,
                                       Component child,
                                       String title,
                                       String name,
                                       OptionType type,
                                       AbstractAction okAction,
                                       AbstractAction cancelAction,
                                       WindowAdapter windowListener){
        return invoke(parent, child, title, name, type, okAction, cancelAction, windowListener, false);
    }


    /**
     * Returns the dialog after showing it. Because setVisible blocks for a modal dialog, with
     * isModal true this returns only once the dialog has been hidden.
     */
    static SRConfirmationDialog invoke(Component parent,
                                       Component child,
                                       String title,
                                       String name,
                                       OptionType type,
                                       AbstractAction okAction,
                                       AbstractAction cancelAction,
                                       WindowAdapter windowListener,
                                       boolean isModal){
        final SRConfirmationDialog dialog = new SRConfirmationDialog(parent, child, title, name, type, okAction, cancelAction, windowListener, isModal);
        dialog.showDialog();
        return dialog;
    }

    private SRConfirmationDialog(Component parent,
                         Component child,
                         String title,
                         String name,
                         OptionType type,
                         AbstractAction okAction,
                         AbstractAction cancelAction,
                         WindowAdapter windowListener, boolean isModal){

        // The asserts run only with assertions enabled; cancelAction and windowListener may
        // legitimately be null.
        assert SwingUtilities.isEventDispatchThread() : "SRConfirmationDialog must be created on the EDT.";
        assert parent != null : "SRConfirmationDialog must be created with non-null parent Component.";
        assert child != null : "SRConfirmationDialog must be created with non-null Component.";
        assert title != null : "SRConfirmationDialog must be created with non-null title.";
        assert name != null : "SRConfirmationDialog must be created with non-null dialog name.";
        assert type != null : "SRConfirmationDialog must be created with non-null OptionType.";
        assert okAction != null : "SRConfirmationDialog must be created with non-null OK Action.";

        fOptionType = type;
        // Any parent that is not a Frame is cast to Dialog, so a parent of any other type throws
        // ClassCastException here.
        if (parent instanceof Frame){
            fDialog = new MJDialog((Frame)parent);
        }else{
            fDialog = new MJDialog((Dialog)parent);
        }

        MJButton okButton = SRUtils.getButton(SRUtils.getString("supportrequest.ok.button"), name + "OkButton", name + "OkButton", SRUtils.getDefaultFont());
        okButton.addActionListener(okAction);
        // CloseAction hides the dialog on a later event-thread pass. okAction therefore finishes
        // before the dialog disappears, whatever order the button notifies its listeners in.
        okButton.addActionListener(new CloseAction());
        MJScrollPane dialogScrollPane = createDialogScrollPane(child, name, okButton, cancelAction);
        fDialog.setTitle(title);
        fDialog.setModal(isModal);
        fDialog.setIconImage(ApplicationIcon.MATLAB.getIcon().getImage());
        fDialog.setFont(FontUtils.getDefaultReadingFont());
        fDialog.setName(name);
        fDialog.getAccessibleContext().setAccessibleName(name);
        fDialog.add(dialogScrollPane);
        fDialog.setResizable(true);
        // pack sizes the dialog to the scroll pane's preferred size before it is positioned
        // relative to the parent.
        fDialog.pack();
        // Makes the Enter key trigger OK.
        fDialog.getRootPane().setDefaultButton(okButton);
        // The internal close listener is registered before the caller's optional windowListener.
        fDialog.addWindowListener(new WindowCloseListener());
        if (windowListener != null){
            fDialog.addWindowListener(windowListener);
        }
        fDialog.setLocationRelativeTo(parent);
        // With DISPOSE_ON_CLOSE, the close box first runs the listeners' windowClosing, including
        // the hide, and then disposes the window.
        fDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }

    /**
     * Shared by OK and Cancel. Deferring closeDialog with invokeLater lets the other listeners of
     * the same click run while the dialog is still visible.
     */
    private class CloseAction extends AbstractAction{

        public void actionPerformed(ActionEvent e) {
            SwingUtilities.invokeLater(new Runnable(){
                public void run(){
                    closeDialog();
                }
            });
        }
    }

    private MJScrollPane createDialogScrollPane(Component child, String name, MJButton okButton, AbstractAction cancelAction){
         final JPanel dialogPanel = createDialogPanel(child, name, okButton, cancelAction);

        final MJScrollPane dialogScrollPane = new MJScrollPane(dialogPanel);
        dialogScrollPane.setName("SRConfirmationDialogScrollPane");
        dialogScrollPane.getAccessibleContext().setAccessibleName("SRConfirmationDialogScrollPane");
        dialogScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        dialogScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        return dialogScrollPane;
    }

    /**
     * One-column form: the child in row 1, an 8dlu gap, then the button panel centred in row 3,
     * all inside a default dialog border.
     */
    private MJPanel createDialogPanel(Component child, String name, MJButton okButton, AbstractAction cancelAction){
        MJPanel mainPanel = new MJPanel();
        JPanel buttonPanel = createButtonPanel(name, okButton, cancelAction);
        final FormLayout mainLayout = new FormLayout("pref", //columns
                "pref, 8dlu, pref"); //rows
        final PanelBuilder mainBuilder = new PanelBuilder(mainLayout, mainPanel);
        mainBuilder.setDefaultDialogBorder();
        final CellConstraints mainCc = new CellConstraints();
        mainBuilder.add(child, mainCc.xy(1,1));
        mainBuilder.add(buttonPanel, mainCc.xy(1,3,"c, c"));
        return mainPanel;
    }

    /**
     * Chooses the button row from the option type fixed at construction. The OK button passed in
     * is already wired to okAction and made the default button.
     */
    private JPanel createButtonPanel(String name, MJButton okButton, AbstractAction cancelAction){
        switch(fOptionType){
            case OK_CANCEL_OPTION:
                return createOkCancelButtonPanel(name, okButton, cancelAction);
            case OK_OPTION:
                return createOkButtonPanel(okButton);
            default:
                return null;
        }
    }

    /**
     * The Cancel button always closes the dialog, and cancelAction also runs when it is not null.
     * OK sits on the left and Cancel on the right, with a 4dlu gap.
     */
    private JPanel createOkCancelButtonPanel(String name, MJButton okButton, AbstractAction cancelAction){
        MJPanel buttonPanel = new MJPanel();
        MJButton cancelButton = SRUtils.getButton(SRUtils.getString("supportrequest.cancel.button"), name + "CancelButton", name + "CancelButton", SRUtils.getDefaultFont());

        if (cancelAction != null){
            cancelButton.addActionListener(cancelAction);
        }
        cancelButton.addActionListener(new CloseAction());

        final FormLayout buttonLayout = new FormLayout("left:pref, 4dlu, right:pref", "pref");
        final PanelBuilder buttonBuilder = new PanelBuilder(buttonLayout, buttonPanel);
        final CellConstraints buttonCc = new CellConstraints();

        buttonBuilder.add(okButton, buttonCc.xy(1,1));
        buttonBuilder.add(cancelButton, buttonCc.xy(3,1));

        return buttonBuilder.getPanel();
    }

    /**
     * Single-cell panel holding just the OK button.
     */
    private static JPanel createOkButtonPanel(MJButton okButton){
        MJPanel buttonPanel = new MJPanel();

        final FormLayout buttonLayout = new FormLayout("pref", "pref");
        final PanelBuilder buttonBuilder = new PanelBuilder(buttonLayout, buttonPanel);
        final CellConstraints buttonCc = new CellConstraints();

        buttonBuilder.add(okButton, buttonCc.xy(1,1));

        return buttonBuilder.getPanel();
    }

    /**
     * Hides the dialog when the user asks the window to close.
     */
    private class WindowCloseListener extends WindowAdapter{
        public void windowClosing(WindowEvent e) {
            closeDialog();
        }
    }

    /**
     * toFront is queued so that it runs on a later event-thread pass, after setVisible has
     * returned.
     */
    private void showDialog(){
        fDialog.setVisible(true);
        SwingUtilities.invokeLater(new Runnable(){
            public void run(){
                fDialog.toFront();
            }
        });
    }

    /**
     * Reached from both buttons via CloseAction and from the close box via WindowCloseListener.
     */
    private void closeDialog(){
        //Hide the dialog without disposing it.
        fDialog.setVisible(false);
    }


}
