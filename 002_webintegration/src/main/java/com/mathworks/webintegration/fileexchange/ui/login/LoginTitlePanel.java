/*
 * Draws the header strip of the login screen: a title on the left, a busy indicator on the right
 * and a vertical gradient background. It subscribes to AppBusyMessage and keeps a static list,
 * shared by every instance, of busy messages for the LOGIN operation. The indicator runs while
 * that list is non-empty and stops when it empties. The list is updated on whatever thread
 * delivers the message, and the indicator is toggled later on the Swing event thread.
 */
package com.mathworks.webintegration.fileexchange.ui.login;

import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.AppBusyMessage;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.nav.BusyAffordance;
import com.mathworks.webintegration.fileexchange.ui.util.FXIM_OPERATIONS;
import com.mathworks.webintegration.fileexchange.ui.util.FontUtil;
import com.mathworks.webintegration.fileexchange.ui.util.UIConstants;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * This is the panel at the top of the login panel.  This contains a title, and
 * a busy affordance.  The busy affordance will start/stop based on what
 * operations are taking place, based on receipt of the AppBusyMessage message.
 */
public class LoginTitlePanel extends MJPanel {

    /**
     * Synchronized because receive may add or remove entries while a queued Runnable reads the
     * list on the event thread. It is static, so all title panels see the same set of pending
     * login operations.
     */
    private static final List<AppBusyMessage> loginBusyMessageList = Collections.synchronizedList(new LinkedList<AppBusyMessage>());
    private final BusyAffordance loginBusyAffordance;
    private static final Logger log = Logger.getLogger(LoginTitlePanel.class.getName());

    public LoginTitlePanel() {
        super(new GridBagLayout());
        this.loginBusyAffordance = new BusyAffordance(new Color(0x45, 0x56, 0x6a), new Color(0xb5, 0xc1, 0xcd));
        setOpaque(false);
        final MJLabel loginHerePanel = new MJLabel(MessageResources.LOGIN_NOW_TITLE);

        final GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 0;
        constraints.gridy = 0;
        // The title column takes all extra width, which pushes the busy indicator against the
        // right edge.
        constraints.weightx = 1;
        constraints.insets = new Insets(5, 10, 5, 0);
        // title label on left
        loginHerePanel.setForeground(UIConstants.LOGIN_BACKGROUND_START_COLOR);
        loginHerePanel.setHorizontalAlignment(SwingConstants.LEFT);
        loginHerePanel.setOpaque(false);
        loginHerePanel.setFont(FontUtil.TITLE_BOLD);
        add(loginHerePanel, constraints);
        // busy affordance on right
        constraints.gridx = 1;
        // Zero weight keeps the indicator at its own 16x16 size.
        constraints.weightx = 0;
        constraints.anchor = GridBagConstraints.EAST;
        constraints.insets = new Insets(5, 0, 5, 10);
        this.loginBusyAffordance.getComponent().setName("Login_BusyAffordance");
        add(loginBusyAffordance.getComponent(), constraints);
        // Subscribing after the indicator is built means receive never sees an unassigned
        // loginBusyAffordance.
        addSubscription();
    }

    private void addSubscription() {
        MessageBroker.addSubscription(this, AppBusyMessage.class);
    }

    // set the background to be the standardized colors
    @Override
    public void paintComponent(final Graphics g) {
        final Graphics2D g2 = (Graphics2D) g;
        final Paint oldPaint = g2.getPaint();
        // The gradient runs from the start color at y=0 to the end color at the bottom edge and is
        // filled before super.paintComponent. The panel is non-opaque, so default painting does
        // not cover it. The old Paint is restored so later drawing with g does not inherit the
        // gradient.
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setPaint(new GradientPaint(0, 0, UIConstants.LOGIN_HEADER_BACKGROUND_START_COLOR, 0, getHeight(),
                                      UIConstants.LOGIN_HEADER_BACKGROUND_END_COLOR));
        g2.fillRect(0, 0, getWidth(), getHeight());
        g2.setPaint(oldPaint);
        super.paintComponent(g);
    }

    /**
     * Turns on/off the busy affordance in the top right of the login screen
     * based on busy messages for the login operation.
     */
    public void receive(final AppBusyMessage message) {
        // Messages with no operation, or with any operation other than LOGIN, are ignored here.
        if (message.getOperation() == null ||
            (message.getOperation() != null && (message.getOperation().compareTo(FXIM_OPERATIONS.LOGIN) != 0))) {
            return;
        }
        // contains uses the message's equals, so a busy message is stored only once. A later
        // not-busy message removes it only if it equals the stored one: busy A, busy A, then
        // not-busy A leaves the list empty.
        if (message.isBusy() && !loginBusyMessageList.contains(message)) {
            loginBusyMessageList.add(message);
        }
        if (!message.isBusy() && loginBusyMessageList.contains(message)) {
            loginBusyMessageList.remove(message);
        }

        // The start or stop decision is made on the event thread from the list as it is at that
        // moment, so several quick messages may end in the same outcome. start and stop each do
        // nothing if the timer is already in that state.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (loginBusyMessageList.isEmpty()) {
                    log.fine("setting busy");
                    loginBusyAffordance.stop();
                } else {
                    log.fine("setting not busy");
                    loginBusyAffordance.start();
                }
            }
        });
    }
}
