/*
 * Shows a modeless, non-resizable window with a message and an indeterminate progress bar while
 * the support-request workflow runs. The constructor builds the whole dialog on the EDT and keeps
 * the WorkflowProgressListener. show makes the window visible and raises it, close only hides it,
 * and dispose hides it and then releases it. When the user closes the window, it hides itself and
 * calls stop on the listener.
 */
package com.mathworks.webintegration.supportrequest;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.mathworks.common.icons.ApplicationIcon;
import com.mathworks.mwswing.FontUtils;
import com.mathworks.mwswing.MJDialog;
import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.mwswing.MJProgressBar;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

class SRProgressDialog {
    
    private final MJDialog fDialog;
    private final WorkflowProgressListener fProgressListener;
    
    /** Creates a modeless window indicating progress; created on EDT. */
    SRProgressDialog(final Frame frame,
                     final WorkflowProgressListener progressListener) {
        // These checks run only with assertions enabled; otherwise a null listener goes unnoticed
        // here and fails only when the window is closed.
        assert SwingUtilities.isEventDispatchThread() : "SRProgressDialog must be created on the EDT.";
        assert frame != null :          "SRProgressDialog must be created with non-null Frame.";
        assert progressListener != null : "SRProgressDialog must be created with non-null WorkflowProgressListener.";
        fProgressListener =             progressListener;
        fDialog =                       createDialog(frame);
    } // SRProgressDialog
    
    /** Creates a dialog with a message to show that the Support Request workflow
     *  is progressing. 
     *  Must be called on the EDT. */
    private MJDialog createDialog(final Frame frame) {
        // The false argument makes the dialog modeless, so setVisible in show returns at once and
        // the caller keeps running while the dialog is up.
        MJDialog dialog = new MJDialog(frame, SRUtils.getString("supportrequest.progress.title"), false);
        dialog.setIconImage(ApplicationIcon.MATLAB.getIcon().getImage());
        dialog.setFont(FontUtils.getDefaultReadingFont());
        dialog.setName("ProgressDialog");
        dialog.getAccessibleContext().setAccessibleName("ProgressDialog");
        dialog.add(createComponentPanel());
        dialog.setResizable(false);
        // pack sizes the window to its panel first, because setLocationRelativeTo uses that final
        // size to centre the dialog over the frame.
        dialog.pack();
        dialog.addWindowListener(new WindowCloseListener());
        dialog.setLocationRelativeTo(frame);
        return dialog;
    } // createDialog
    
    /** Create panel with component for dialog; must be called on the EDT. */
    private static MJPanel createComponentPanel() {
        
        MJPanel box = new MJPanel();
        box.setName("ProgressDialogComponent");
        box.getAccessibleContext().setAccessibleName("ProgressDialogComponent");
        
        MJLabel label = new MJLabel(SRUtils.getString("supportrequest.progress.text"));
        label.setFont(SRUtils.getDefaultFont());
        label.setName("ProgressDialogLabel");
        label.getAccessibleContext().setAccessibleName("ProgressDialogLabel");
        
        JProgressBar bar = new MJProgressBar();
        // In indeterminate mode the bar animates on its own without any value being set.
        bar.setIndeterminate(true);
        bar.setName("ProgressDialogBar");
        bar.getAccessibleContext().setAccessibleName("ProgressDialogBar");
        String cols =   "pref";
        // Three rows: the label in row 1, a gap of 8 dialog units in row 2, and the bar in row 3,
        // all in a single column.
        String rows =   "pref, 8dlu, pref";
        FormLayout layout =     new FormLayout(cols, rows);
        PanelBuilder builder =  new PanelBuilder(layout, box);
        builder.setDefaultDialogBorder();
        CellConstraints c =     new CellConstraints();
        builder.add(label,  c.xy(1, 1));
        builder.add(bar,    c.xy(1, 3));
        return box;
    } // createComponentPanel
    
    /** Listener to capture window close events. */
    private class WindowCloseListener extends WindowAdapter {
        /**
         * The window is hidden before the listener is told to stop. It is not disposed, so dispose
         * must still be called to release it.
         */
        public void windowClosing(WindowEvent e) {
            close();
            fProgressListener.stop();
        }
    } // WindowCloseListener
    
    /** Close dialog. */
    void close() {
        // Only hides the window; show can make it visible again.
        fDialog.setVisible(false);
    } // close
    
    /** Dispose dialog. */
    void dispose() {
        close();
        fDialog.dispose();
    } // dispose
    
    /** Show dialog; should be invoked on EDT. */
    void show() {
        fDialog.setVisible(true);
        // The raise is deferred with invokeLater, so it runs on a later EDT pass after the current
        // event has finished and the newly shown window is on screen.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                fDialog.toFront();
            }
        });
    }
} // SRProgressDialog
