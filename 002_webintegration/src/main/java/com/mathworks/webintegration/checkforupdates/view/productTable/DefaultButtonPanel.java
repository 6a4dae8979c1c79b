/*
 * Builds the right-aligned button row at the bottom of the update dialog. One button opens the
 * download page in the system browser, and the other asks the parent dialog to close. Each button
 * has its own listener: the Webstore listener shows an error box if the browser cannot be opened,
 * and the close listener only dispatches a window-closing event. The product table panel shows or
 * hides the Webstore button through updateButtonVisible and reads both buttons through the getters
 * to build its tab order.
 */
package com.mathworks.webintegration.checkforupdates.view.productTable;

import com.mathworks.mwswing.MJButton;
import com.mathworks.mwswing.MJDialog;
import com.mathworks.mwswing.MJOptionPane;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.webintegration.checkforupdates.CheckForUpdatesProperties;
import com.mathworks.webintegration.checkforupdates.resources.MessageResources;
import com.mathworks.webintegration.util.BrowserControl;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JOptionPane;

final class DefaultButtonPanel extends MJPanel {
    private final MJButton updateButton;
    private final JButton cancelButton;
    private final MJDialog dialog;
    
    private static final Logger log = Logger.getLogger(DefaultButtonPanel.class.getName());

    /**
     * Gets an instance of DefaultButtonPanel
     * @param mDialog the parent dialog
     * @return the instance
     */
    public static DefaultButtonPanel getInstance(final MJDialog mDialog) {
        // Each call builds a new panel with new buttons and listeners. Nothing is cached or shared
        // between instances.
        return new DefaultButtonPanel(mDialog);
    }
    
    /**
     * Creates the button panel
     * @param mDialog the parent dialog
     */
    private DefaultButtonPanel(final MJDialog mDialog) {
        // The dialog is stored so the close listener can send its closing event to it later.
        dialog = mDialog;
        // Setup the update button
        final UpdateButtonListener updateListener = new UpdateButtonListener(this);
        updateButton = new MJButton(MessageResources.BUTTON_WEBSTORE);
        updateButton.getAccessibleContext().setAccessibleName(MessageResources.BUTTON_WEBSTORE);
        updateButton.setName("button.Webstore"); //$NON-NLS-1$
        // The D mnemonic activates the Webstore button, and the C mnemonic set below activates the
        // close button.
        updateButton.setMnemonic(KeyEvent.VK_D);
        updateButton.setActionCommand("button.Webstore"); //$NON-NLS-1$
        updateButton.addActionListener(updateListener);
        updateButton.setVisible(true);
                
        // setup close button
        final CloseButtonListener closeListener = new CloseButtonListener();
        cancelButton = new MJButton(MessageResources.BUTTON_CLOSE);
        cancelButton.setMnemonic(KeyEvent.VK_C);
        cancelButton.setName("Close");
        cancelButton.addActionListener(closeListener);
        cancelButton.getAccessibleContext().setAccessibleName(MessageResources.BUTTON_CLOSE);
        cancelButton.setVisible(true);
        
        // layout and add components
        this.setLayout(new FlowLayout(FlowLayout.RIGHT));
        // FlowLayout.RIGHT keeps both buttons at the right edge, with Webstore first because it is
        // added first.
        this.add(updateButton);
        this.add(cancelButton);
    }
    
    /**
     * Change visibility of Webstore button
     * @param visible  whether to make the Webstore visible or not
     */
    public void updateButtonVisible(boolean visible){
    	// Hiding the Webstore button leaves the close button alone, since FlowLayout skips
    	// invisible components on the next layout.
    	updateButton.setVisible(visible);
    }

    /**
     * Class to handle clicks of the button
     */
    private final class UpdateButtonListener implements ActionListener {
        private final Component parentComponent;
        
        /**
         * Creates a click listener
         * 
         * @param parent Parent component for dialog
         */
        public UpdateButtonListener(Component parent) {
            super();
            // The error box is positioned relative to this parent component.
            parentComponent = parent;
        }
        
        /**
         * {@inheritDoc}
         */
        public void actionPerformed(ActionEvent arg0) {
            try {
                BrowserControl.displayURL(CheckForUpdatesProperties.DOWNLOAD_URL);
            } catch (IOException e) {
                // An IOException from opening the browser is shown with its message and a null
                // title. The dialog stays open.
                MJOptionPane.showMessageDialog(parentComponent, e.getMessage(), null, JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    
    /**
     * Handles clicks of the close button
     */
    private final class CloseButtonListener implements ActionListener {
        /**
         * {@inheritDoc}
         */
        public void actionPerformed(ActionEvent arg0) {
            // The event is dispatched to the dialog itself, so the dialog's own close handling and
            // window listeners decide what happens. The event's window is the dialog's owner.
            dialog.dispatchEvent(new WindowEvent(dialog.getOwner(), WindowEvent.WINDOW_CLOSING));
        }        
    }   
    
    
    /**
     * These getters let the table panel put both buttons into its custom focus order and send the
     * table's Tab key to the Webstore button.
     */
    public MJButton getUpdateButton(){
    	return updateButton;
    }
    
    public JButton getCancelButton(){
    	return cancelButton;
    }
}
