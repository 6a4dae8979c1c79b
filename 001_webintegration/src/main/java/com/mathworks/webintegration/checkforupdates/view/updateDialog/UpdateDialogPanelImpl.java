/*
 * Builds and shows the panel inside a check-for-updates dialog, which either offers to install a
 * newer build or reports that the current one is up to date. The constructor lays out the
 * components once, with a message label and install button on a white top panel and a close button
 * on the bottom panel. The text and visibility of these components are filled in later by show.
 * show must run before the panel is seen, because it is what puts the panel into the parent
 * dialog, sizes it and makes it visible. The install button starts an external installer process,
 * and the close button sends a window-closing event to the parent.
 */
package com.mathworks.webintegration.checkforupdates.view.updateDialog;

import com.mathworks.common.icons.DialogIcon;
import com.mathworks.instutil.PlatformImpl;
import com.mathworks.jmi.Matlab;
import com.mathworks.mwswing.MJButton;
import com.mathworks.mwswing.MJDialog;
import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJOptionPane;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.notification_client_util.MATLABNotificationClientParams;
import com.mathworks.util.IconUtils;
import com.mathworks.util.ResolutionUtils;
import com.mathworks.webintegration.checkforupdates.resources.MessageResources;
import com.mathworks.webintegration.checkforupdates.view.util.CheckForUpdatesSwingUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

final class UpdateDialogPanelImpl extends MJPanel implements UpdateDialogPanel
{
    private static final Logger log = Logger.getLogger(UpdateDialogPanelImpl.class.getName());

    /**
     * All spacing and size constants pass through ResolutionUtils.scaleSize, so the layout keeps
     * its proportions on high-resolution screens.
     */
    private static final int TOP_PANEL_VERT_BORDER = ResolutionUtils.scaleSize(17);
    private static final int TOP_PANEL_HORZ_BORDER = ResolutionUtils.scaleSize(30);

    private static final int TOP_PANEL_RIGID_BOX = ResolutionUtils.scaleSize(15); 
    private static final int BOTTOM_PANEL_BORDER = ResolutionUtils.scaleSize(15);
    private static final int DIALOG_WIDTH = ResolutionUtils.scaleSize(400);
    private static final int DIALOG_HEIGHT = ResolutionUtils.scaleSize(175);
    private static final int WIDTH_INCREASE = ResolutionUtils.scaleSize(50);
    private static final int HEIGHT_INCREASE = ResolutionUtils.scaleSize(25);

    private static final int ICON_SIZE = ResolutionUtils.scaleSize(32);
    private static final int ICON_GAP = ResolutionUtils.scaleSize(5);

    /**
     * This is the dialog that hosts this panel; show adds the panel to it, sizes it and displays
     * it.
     */
    private MJDialog m_parent;
    private MJPanel topPanel;
    private MJPanel bottomPanel;
    private MJLabel textMsg;
    private MJButton updateButton;
    private JButton cancelButton;

    UpdateDialogPanelImpl(MJDialog parent)
    {
	    m_parent = parent;
	    setVisible(false);
	    setLayout(new BorderLayout(0,0));

	    topPanel = new MJPanel();
	    topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.PAGE_AXIS));
	    topPanel.setBackground(Color.white);
	    topPanel.setBorder(BorderFactory.createEmptyBorder(TOP_PANEL_VERT_BORDER,
		                                           TOP_PANEL_HORZ_BORDER,
		                                           TOP_PANEL_VERT_BORDER,
		                                           TOP_PANEL_HORZ_BORDER));

	    bottomPanel = new MJPanel();
	    bottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
	    bottomPanel.setBorder(BorderFactory.createEmptyBorder(BOTTOM_PANEL_BORDER,
		                                              BOTTOM_PANEL_BORDER, 
		                                              BOTTOM_PANEL_BORDER, 
		                                              BOTTOM_PANEL_BORDER));

	    // The label starts with the raw UPDATE_AVAIL pattern. show later replaces the text and the
	    // accessible name with the formatted message.
	    textMsg = new MJLabel(MessageResources.UPDATE_AVAIL, IconUtils.createScaledIcon(DialogIcon.INFO_32x32.getIcon(), ICON_SIZE, ICON_SIZE), SwingConstants.CENTER);
	    textMsg.setIconTextGap(ICON_GAP);
	    textMsg.setHorizontalTextPosition(SwingConstants.RIGHT);
	    textMsg.getAccessibleContext().setAccessibleName(MessageResources.UPDATE_AVAIL);
	    textMsg.setAlignmentX(Component.CENTER_ALIGNMENT);
	    topPanel.add(textMsg);
	    topPanel.add(Box.createRigidArea(new Dimension(0, TOP_PANEL_RIGID_BOX)));

	    // install update button
	    updateButton = new MJButton(MessageResources.BUTTON_INSTALL_UPDATE);
	    updateButton.setName("button.GetUpdate");
        updateButton.setMnemonic(KeyEvent.VK_G);
        updateButton.setActionCommand("button.InstallUpdate");
        updateButton.addActionListener(new UpdateButtonListener(this));
        updateButton.getAccessibleContext().setAccessibleName(MessageResources.BUTTON_INSTALL_UPDATE);
        updateButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        // The margin comes from the button's current look-and-feel default, and each side is
        // scaled and set back so the padding matches the scaled layout.
        Insets rigthInset = updateButton.getMargin();
        rigthInset.top = ResolutionUtils.scaleSize(rigthInset.top);
        rigthInset.left = ResolutionUtils.scaleSize(rigthInset.left);
        rigthInset.bottom = ResolutionUtils.scaleSize(rigthInset.bottom);
        rigthInset.right = ResolutionUtils.scaleSize(rigthInset.right);
        updateButton.setMargin(rigthInset);
        topPanel.add(updateButton);

		// Cancel button
        cancelButton = new MJButton(MessageResources.BUTTON_CLOSE);
        cancelButton.setName("Close");
        cancelButton.setMnemonic(KeyEvent.VK_C);
        cancelButton.addActionListener(new CloseButtonListener());
        cancelButton.getAccessibleContext().setAccessibleName(MessageResources.BUTTON_CLOSE);
        Insets leftInset = cancelButton.getMargin();
        leftInset.top = ResolutionUtils.scaleSize(leftInset.top);
        leftInset.left = ResolutionUtils.scaleSize(leftInset.left);
        leftInset.bottom = ResolutionUtils.scaleSize(leftInset.bottom);
        leftInset.right = ResolutionUtils.scaleSize(leftInset.right);
        cancelButton.setMargin(leftInset);
        bottomPanel.add(cancelButton);

        // The top panel goes in PAGE_START and the close button's panel in PAGE_END, so the close
        // button sits at the bottom right under the message.
        add(topPanel, BorderLayout.PAGE_START);
        add(bottomPanel, BorderLayout.PAGE_END);
    }

    /**
     * Starts the update installer found under the MATLAB root at bin/<arch>/update_installer,
     * passing the entitlement ID as the -entitlementid argument.
     */
    private final class UpdateButtonListener implements ActionListener
    {
        private final Component parentComponent;
        
        public UpdateButtonListener(Component parent) {
            this.parentComponent = parent;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            try {
                String updateInstaller = Matlab.matlabRoot() + "/bin/" + (new PlatformImpl()).getArchString() + "/update_installer";
                String args = "-entitlementid " + MATLABNotificationClientParams.getEntitlementID();
                // The installer path is wrapped in double quotes so that a MATLAB root containing
                // spaces stays one token when the shell splits the command.
                String cmd = "\"" + updateInstaller + "\" " + args;
                // If the C4U_DIAG environment variable is set to any value, the full command is
                // printed to standard output before it runs.
                String costume_env = System.getenv("C4U_DIAG");
                // On Windows the command is prefixed with "cmd /c". Elsewhere it is handed to
                // /bin/sh -c as one string, so the shell handles the quoting.
                if (System.getProperty("os.name").toLowerCase().contains("windows")) { 
                    cmd = "cmd /c " + cmd;
                    if (costume_env != null) { System.out.println("Calling: " + cmd); }
                    Runtime.getRuntime().exec(cmd);
                } 
                else { 
                    if (costume_env != null) { System.out.println("Calling: " + cmd); }
                    Runtime.getRuntime().exec(new String[]{"/bin/sh", "-c", cmd});
                }
            } catch (Exception caught) {
                MJOptionPane.showMessageDialog(parentComponent, caught.getMessage(), null, JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Closes through a WINDOW_CLOSING event instead of hiding the dialog directly, so the window's
     * own closing handling runs.
     */
    private final class CloseButtonListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent e) 
        {
            m_parent.dispatchEvent(new WindowEvent(m_parent.getOwner(), WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * The sizes below are given before scaling. Windows with an update available gives 400x200,
     * Windows when up to date gives 400x175, and Mac or Linux adds 50 to the width, for example
     * 450x200 when an update is available.
     */
    @Override
    public void show(String version, int currentBuild, int latestBuild)
    {
	    // Any earlier content is cleared from the dialog first, so repeated calls do not stack
	    // panels inside it.
	    CheckForUpdatesSwingUtilities.clearDialog(m_parent);
	    m_parent.add(this, BorderLayout.CENTER);

	    int width  = DIALOG_WIDTH;
	    int height = DIALOG_HEIGHT;
	    // Increase width on Mac and Linux
	    if(!System.getProperty("os.name").toLowerCase().contains("windows"))
	    {
	        width += WIDTH_INCREASE;
	    }

        String msg;
        JButton focusButton;
        // An update counts as available only when latestBuild is strictly greater. Equal builds,
        // or a current build newer than the latest, fall to the up-to-date message.
        if (currentBuild < latestBuild)
        {
            // MessageFormat places the version into the resource pattern. The install button is
            // shown, and the extra height makes room for it.
            msg = MessageFormat.format(MessageResources.UPDATE_AVAIL, version);
            updateButton.setVisible(true);
            focusButton = updateButton;
            height += HEIGHT_INCREASE;
        }
        else
        {
            msg = MessageFormat.format(MessageResources.UP_TO_DATE, version);
            updateButton.setVisible(false);
            focusButton = cancelButton;
        }
        
        // The size is set after the height decision, so that the HEIGHT_INCREASE for the install
        // button is applied.
        m_parent.setSize(width, height);

        textMsg.setText(msg);
        textMsg.getAccessibleContext().setAccessibleName(msg);

        m_parent.setLocationRelativeTo(m_parent.getParent());
        m_parent.setResizable(false);
        m_parent.setVisible(true);
        
        // Set the default button for Mac
        if (System.getProperty("os.name").toLowerCase().contains("mac"))
            m_parent.getRootPane().setDefaultButton(cancelButton);

        setVisible(true);
        
        // Set the focus
        focusButton.requestFocus();
	}
    
    @Override
	public void dispose() 
    {}
    
}
