/*
 * Builds the login card: a fixed-size inner panel holds a title above the login widgets, and a
 * scroll pane wraps it and fills the whole card, so scrollbars appear when the card is smaller
 * than 595x340. The constructor subscribes to ShowLoginError through the message broker. The
 * static receive turns each such event into a generic login error that Util.displayErrorMessages
 * shows. resetLoginPanel hides the error label before the card is reused.
 */
package com.mathworks.webintegration.fileexchange.ui.login;

import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.mwswing.MJScrollPane;
import com.mathworks.webintegration.fileexchange.BasicMessage;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ShowLoginError;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.AbstractCardPanel;
import com.mathworks.webintegration.fileexchange.ui.Util;
import com.mathworks.webintegration.fileexchange.ui.util.FontUtil;
import com.mathworks.webintegration.fileexchange.ui.util.UIConstants;
import com.mathworks.widgets.CloseableMessageBar;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Logger;

import javax.swing.JScrollPane;

/**
 * This is the main login panel.  This consists of a title, an inner panel containing
 * the login widgets, and a scroll bar in case the panel stretches beyond a reasonable size.
 */
public class LoginPanelImpl extends AbstractCardPanel {
    private static final Logger log = Logger.getLogger(LoginPanelImpl.class.getName());

    private static final int LOGIN_WIDTH = 595;
    private static final int LOGIN_HEIGHT = 340;
    private static final int MESSAGEBAR_HEIGHT = 25;

    /**
     * One constraints object is reused for every add. GridBagLayout copies the constraints when a
     * component is added, so each field is reset before the next add.
     */
    private final GridBagConstraints gbc = new GridBagConstraints();
    private final MJLabel loginTitleLabel = new MJLabel(MessageResources.LOGIN_TITLE_TEXT);

    // label for the login error message
    private MJLabel errorLabel = new MJLabel(MessageResources.LOGIN_LABEL_ERROR);
    private CloseableMessageBar closeableMessageBar;
    /**
     * Title insets are 10 px above and below and 20 px left and right. The inner panel keeps the
     * 20 px sides but has no vertical gap.
     */
    private final Insets loginInsets = new Insets(10, 20, 10, 20);
    private final ClassLoader loginImplClassLoader = LoginPanelImpl.class.getClassLoader();
    private LoginInnerPanel loginInnerPanel = new LoginInnerPanel();

    public LoginPanelImpl() {
        setLayout(new GridBagLayout());
        final MJPanel panel = new OuterPanel();
        panel.setLayout(new GridBagLayout());

        registerWithMessageBroker();

        // The NORTH anchor and HORIZONTAL fill carry over to both rows of the inner panel, so the
        // title and the widgets stretch across and sit at the top of their cells.
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        loginTitleLabel.setForeground(UIConstants.LOGIN_SCREEN_TITLE_COLOR);
        loginTitleLabel.setFont(FontUtil.LOGIN_SCREEN_TITLE);
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.gridwidth = 3;
        gbc.insets = loginInsets;
        panel.add(loginTitleLabel, gbc);

        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 1.0;
        // Only this row gets vertical weight, so extra height goes to the login widgets and the
        // title keeps its natural height.
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 20, 0, 20);
        panel.add(loginInnerPanel, gbc);
        panel.setDoubleBuffered(true);
        // The inner panel is non-opaque so the background behind it shows through.
        panel.setOpaque(false);

        final MJScrollPane pane = new MJScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        // Row 0 here belongs to this card, not to the inner panel. BOTH fill with full weights
        // makes the scroll pane take the card's entire area.
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0, 0, 0, 0);
        add(pane, gbc);
        pane.setViewportView(panel);
        pane.validate();
        repaint();
        revalidate();
    }

    /**
     * Reports a constant 595x340 preferred size, which the scroll pane measures to decide when
     * scrollbars are needed.
     */
    private class OuterPanel extends MJPanel {

        OuterPanel() {
            final Dimension size = new Dimension(LOGIN_WIDTH, LOGIN_HEIGHT);
            setSize(size);
        }

        @Override
        public Dimension getPreferredSize() {
            return new Dimension(LOGIN_WIDTH, LOGIN_HEIGHT);
        }
    }


    private void registerWithMessageBroker() {
        MessageBroker.addSubscription(this, ShowLoginError.class);
    }

    /**
     * On an action, removes the message bar from the given parent and lays the parent out again;
     * it does nothing while no bar has been set.
     */
    private class CloseMessageBarListener implements ActionListener {

        private final MJPanel parent;

        /* package-private */
        CloseMessageBarListener(final MJPanel parent) {
            this.parent = parent;
        }

        public void actionPerformed(final ActionEvent event) {
            if (closeableMessageBar != null) {
                parent.remove(closeableMessageBar.getBar());
                parent.repaint();
                parent.revalidate();
            }
        }
    }


    // receive login error message, display the error to the user
    public static void receive(final ShowLoginError e) {
        // The ShowLoginError event's contents are not read, so every event yields the same single
        // message built from the fixed login-error resource text.
        final BasicMessage basicMessage = new BasicMessage(-1, MessageResources.ERROR_LOGIN, -1);
        final Collection col = new ArrayList();
        col.add(basicMessage);
        Util.displayErrorMessages(col);
    }
    
    // reset the login panel to remove any stale messages
    public void resetLoginPanel(){
         // Repaints only when a visible label was actually hidden, so calling this on a panel with
         // no error showing changes nothing.
         if (errorLabel != null && errorLabel.isVisible()) {
            errorLabel.setVisible(false);
            repaint();
        }
    }
 
}
