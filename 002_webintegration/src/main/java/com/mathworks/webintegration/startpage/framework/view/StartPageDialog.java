package com.mathworks.webintegration.startpage.framework.view;

import com.mathworks.instutil.FontHandler;
import com.mathworks.instutil.FontHandlerImpl;
import com.mathworks.mwswing.MJDialog;
import com.mathworks.mwswing.MJScrollPane;
import com.mathworks.webintegration.startpage.framework.StartPageModel;
import com.mathworks.webintegration.startpage.util.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

class StartPageDialog extends MJDialog {

    private final JCheckBox fAlwaysShowCheck = new JCheckBox(Util.intlString("splash.alwaysshow"));
    private final JButton fCloseButton = StartPageComponentFactory.createButton(Util.intlString("splash.close"));

    private final Logger log = Logger.getLogger(StartPageDialog.class.getName());

    StartPageDialog(final Frame frame, JPanel mainPanel, final StartPageModel model) {
        /***
         * Constructor call to the super class, passing the owner frame, the title, and
         * false for a non modal dialog
         */

        super(frame, Util.intlString("splash.title"), false);

        /***
         * Define the close button, and attach an action listener to the button
         */
        fCloseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Only hides the dialog, which stays built and can be shown again.
                setVisible(false);
            }
        });

        /***
         * Define the "Always Display" checkbox, and attach an action listener to the checkbox
         */
        fAlwaysShowCheck.setForeground(Color.white);
        fAlwaysShowCheck.setOpaque(false);
        // Reads the starting state from the model, and every click writes the new state straight
        // back.
        fAlwaysShowCheck.setSelected(model.isShowOnStartup());
        fAlwaysShowCheck.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                model.setShowOnStartup(fAlwaysShowCheck.isSelected());
            }
        });

        /**
         * Create the button bar panel, which uses a GridBagLayout, and give it the title color
         */
        JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        panel.setBackground(Util.getTitleColor());
        // The same 10-pixel insets are used for both cells, because gbc is reused for the button.
        gbc.insets = new Insets(10, 10, 10, 10);

        /*** Add the Always display checkbox to the button bar, with horizontal fill and weight 1
         */
        gbc.weightx = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        panel.add(fAlwaysShowCheck, gbc);

        /***
         * Add the close button, anchored to the right hand side of the button bar
         */
        gbc.gridx = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0;
        gbc.anchor = GridBagConstraints.EAST;
        panel.add(fCloseButton, gbc);

        FontHandler fontHandler = new FontHandlerImpl();
        // The bar is 20 pixels taller than the button, matching the 10-pixel top and bottom
        // insets.
        panel.setPreferredSize(new Dimension(fontHandler.getSize(900), fCloseButton.getPreferredSize().height + 20));


        /***
         * Create the content panel with a BorderLayout, holding the main panel in the centre
         * and the button bar at the bottom.
         */
        JPanel contentPanel = new JPanel();
        contentPanel.setLayout(new BorderLayout());

        contentPanel.add(mainPanel, BorderLayout.CENTER);
        contentPanel.add(panel, BorderLayout.SOUTH);

        /***
         * Size and position dialog.
         */
        contentPanel.setPreferredSize(new Dimension(fontHandler.getSize(900), fontHandler.getSize(470)));
        /**
         * wrap the content in a scroll pane scrolled to the top left
         */
        JScrollPane pane = new MJScrollPane(contentPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // Scrolls to the top left before packing, so the dialog first shows the top of the
        // content.
        pane.getViewport().setViewPosition(new Point(0, 0));
        setContentPane(pane);
        pack();

        /**
         * The size of the main window is limited by the size of the primary monitor.
         */
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        int monitorHeight = d.height;
        int monitorWidth = d.width;
        // The final size is a little bigger than the 900 by 470 content panel, then capped to the
        // primary screen so it never opens larger than that screen.
        int dialogWidth = fontHandler.getSize(920);
        int dialogHeight = fontHandler.getSize(520);

        dialogWidth = Math.min(dialogWidth, monitorWidth);
        dialogHeight = Math.min(dialogHeight, monitorHeight);
        setSize(new Dimension(dialogWidth, dialogHeight));

        // A null argument centres the dialog on the screen rather than on the owner frame.
        setLocationRelativeTo(null);
    }
}
