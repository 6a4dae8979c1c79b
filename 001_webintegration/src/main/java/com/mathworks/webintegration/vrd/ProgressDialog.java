package com.mathworks.webintegration.vrd;

import com.mathworks.instutil.FontHandler;
import com.mathworks.instutil.FontHandlerImpl;
import com.mathworks.mwswing.MJDialog;
import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJProgressBar;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

/**
 * The progress/"please wait" dialog for VRD
 */
final class ProgressDialog extends MJDialog {
    private JLabel fLabel;
    
    /**
     * Create a new modal ProgressDialog with a Frame parent
     * @param parent the parent frame
     */
    ProgressDialog(Frame parent) {
        super(parent, "", true);
        initDialog(parent);
    }

    /**
     * Create a new modal ProgressDialog with a Dialog parent
     * @param parent the parent dialog
     */
    ProgressDialog(Dialog parent) {
        super(parent, "", true);
        initDialog(parent);
    }
    
    /**
     * Modal like the other constructors, but it has no owner, so the dialog is centred on the
     * screen instead of over a parent.
     */
    ProgressDialog() {
        setModal(true);
        initDialog(null);
    }

    private void initDialog(Window parent) {
        setName("com.mathworks.vrd.matlab.ProgressDlg");
        
        fLabel = new MJLabel();
        
        // hidden button added to the dialog
        JButton stub = new JButton();
        // The button takes part in the dialog without being shown; it gets no constraints because
        // the layout is replaced right after this.
        stub.setVisible(false);
        add(stub);
        
        MJProgressBar progressBar = new MJProgressBar();
        progressBar.setIndeterminate(true);
        // Setting the layout after the stub was added means the stub was laid out by the previous
        // layout, not by the grid bag.
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        c.insets = new Insets(10, 10, 10, 10);
        add(fLabel, c);
        // The label takes the default grid cell, and the progress bar goes one row below it with
        // the same fill, weight and inset.
        c.gridx = 0;
        c.gridy = 1;
        add(progressBar, c);
        // The dialog can't be closed by the user; it has to be hidden or disposed of by the code
        // that showed it.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        pack();
        FontHandler fontHandler = new FontHandlerImpl();
        // The size is set after pack, so this fixed size scaled by the font handler replaces the
        // packed size.
        setSize(fontHandler.getSize(250), fontHandler.getSize(150));
        setLocationRelativeTo(parent);
    }
    
    /**
     * Set the progress dialog text message
     * @param message the message
     */
    void setMessage(String message) {
        fLabel.setText(message);
        // The accessible name follows the text so that screen readers read the current message.
        fLabel.getAccessibleContext().setAccessibleName(message);
    }
}
