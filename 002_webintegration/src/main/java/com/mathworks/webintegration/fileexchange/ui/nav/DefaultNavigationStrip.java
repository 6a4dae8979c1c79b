/*
 * Builds the top navigation bar of the client and switches it between two views: a logged-out view
 * holding only a "Log in" link, and a logged-in view with a welcome line, submit, download
 * history, log out, help and a busy indicator. The starting view depends on whether a login token
 * is saved. After that, LoginRequestSuccessful and LogoutRequest messages from the message broker
 * swap the views on the event thread. AppBusyMessage events without an operation are collected in
 * a static list that drives the busy indicator. Clicks on the strip and on its controls first
 * collapse the scrollable menu.
 */
package com.mathworks.webintegration.fileexchange.ui.nav;

import com.mathworks.common.icons.CommonIcon;
import com.mathworks.mlservices.MLHelpServices;
import com.mathworks.mwswing.MJAbstractAction;
import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.AppBusyMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.LoginRequestSuccessful;
import com.mathworks.webintegration.fileexchange.eventbus.messages.LogoutRequest;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.FileExchangeDesktopClient;
import com.mathworks.webintegration.fileexchange.ui.Util;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMLinkLabel;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMSimpleButton;
import com.mathworks.webintegration.fileexchange.ui.util.FontUtil;
import com.mathworks.webintegration.fileexchange.ui.util.StringUtil;
import com.mathworks.widgets.HyperlinkTextLabel;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * The DefaultNavigationStrip represents the content presented by the FXIM client
 * in the bar(s) at the top of the FXIM Frame. The content consists of the top-level
 * navigation elements used to navigate around the client, as well as the login/logout
 * status and information about how that operation is proceeding.
 * <p/>
 * <p>The DefaultNavigationStrip has two modes:
 * <ol><li>a logged out view </li>
 * <li>a logged in view</li></ol></p>
 */
class DefaultNavigationStrip extends AbstractNavigationStrip {
    /**
     * The client whose navigation methods the actions call: logIn, showUploadsPanel and
     * showDownloadHistoryFrame.
     */
    private FileExchangeDesktopClient parent;
    private LoggedInPanel loggedInPanel;
    private LoggedOutPanel loggedOutPanel;
    /**
     * Created by LoggedInPanel's constructor together with welcomeLabel; both stay null until that
     * panel exists.
     */
    private BusyAffordance busyAffordance;
    private MJLabel welcomeLabel;
    // used for tracking busy messages that have no specific operation.
    private static final List<AppBusyMessage> msgs = Collections.synchronizedList(new LinkedList<AppBusyMessage>());
    private static final Logger log = Logger.getLogger(DefaultNavigationStrip.class.getName());

    /**
     * Creates the navigation strip for the given client.
     */
    DefaultNavigationStrip(final FileExchangeDesktopClient parent) {
        this.parent = parent;
        // Built first because it creates welcomeLabel and busyAffordance, which setWelcomeText and
        // receive(AppBusyMessage) both use.
        loggedInPanel = new LoggedInPanel();
        // With no saved login the strip starts in the logged-out view with its "Log in" link.
        loggedOutPanel = new LoggedOutPanel(this);
        addMouseListener(new LocalMouseListener());
        // An empty token string selects the logged-out panel. Any other token starts in the
        // logged-in view, with the welcome text already filled in by that panel's constructor.
        add(DesktopClientProperties.getLoginToken().length() == 0 ? loggedOutPanel : loggedInPanel);
        // Subscriptions come after both panels exist, so the handlers always find busyAffordance
        // and welcomeLabel assigned.
        MessageBroker.addSubscription(this, AppBusyMessage.class);
        MessageBroker.addSubscription(this, LoginRequestSuccessful.class);
        MessageBroker.addSubscription(this, LogoutRequest.class);

    }


    /**
     * Lays out the logged-in controls in one GridBag row. It also creates the strip's busy
     * indicator and welcome label, and the constructor makes exactly one instance of it.
     */
    private class LoggedInPanel extends MJPanel {
        LoggedInPanel() {
            super(new GridBagLayout());
            busyAffordance = new BusyAffordance(new Color(0x45, 0x56, 0x6a), new Color(0xb5, 0xc1, 0xcd));
            busyAffordance.getComponent().setName("BusyAffordance");
            welcomeLabel = new MJLabel();
            welcomeLabel.setFont(welcomeLabel.getFont().deriveFont(Font.BOLD));
            // Fills the label from the stored user name at construction;
            // receive(LoginRequestSuccessful) refreshes it after later logins.
            setWelcomeText();
            final MJLabel verticalBar1 = new MJLabel(MessageResources.VERTICAL_BAR);
            final MJLabel verticalBar2 = new MJLabel(MessageResources.VERTICAL_BAR);
            final MJLabel verticalBar3 = new MJLabel(MessageResources.VERTICAL_BAR);
            JLabel helpButton = new MJLabel(CommonIcon.HELP.getIcon());
            helpButton.setHorizontalAlignment(SwingConstants.CENTER);
            helpButton.setOpaque(false);
            helpButton.setName("Help");
            helpButton.setToolTipText(MessageResources.HELP);
            helpButton.addMouseListener(new HelpIconListener());
            AbstractButton submitButton = new FXIMSimpleButton(MessageResources.SUBMIT_LABEL);
            submitButton.setName("show_upload");
            submitButton.addActionListener(new SubmitAction(parent));
            submitButton.setFocusPainted(false);
            submitButton.setBorderPainted(false);
            submitButton.setContentAreaFilled(false);
            FXIMLinkLabel downloadHistoryButton = new FXIMLinkLabel(MessageResources.DOWNLOAD_HISTORY_LABEL, FontUtil.TITLE);
            downloadHistoryButton.setName("show_download_history");
            downloadHistoryButton.addActionListener(new DownloadHistoryAction(parent));
            FXIMLinkLabel logOutButton = new FXIMLinkLabel(MessageResources.LOG_OUT_LABEL, FontUtil.TITLE);
            logOutButton.setName("log_out_button");
            logOutButton.addActionListener(new LogOutAction());
            // loc steps through the columns: welcome 0, bar 1, submit 2, bar 3, download history
            // 4, bar 5, log out 6, bar 7, help 8, busy indicator 9.
            int loc = 0;
            final GridBagConstraints constraints = new GridBagConstraints();
            constraints.anchor = GridBagConstraints.EAST;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.insets = new Insets(0, 2, 0, 2);
            // Only the welcome label gets horizontal weight, so it absorbs extra width and the
            // other controls stay packed at the right.
            constraints.weightx = 1;
            // adding welcome label on left
            constraints.gridx = loc++;
            add(welcomeLabel, constraints);
            constraints.gridx = loc++;
            constraints.weightx = 0;
            constraints.insets = new Insets(0, 2, 0, 2);
            add(verticalBar1, constraints);
            // adding the other pieces
            constraints.gridx = loc++;
            add(submitButton, constraints);
            constraints.gridx = loc++;
            add(new MJLabel(MessageResources.VERTICAL_BAR), constraints);
            constraints.gridx = loc++;
            add(downloadHistoryButton, constraints);
            constraints.gridx = loc++;
            constraints.insets = new Insets(0, 2, 0, 2);
            add(verticalBar2, constraints);
            constraints.gridx = loc++;
            add(logOutButton, constraints);
            constraints.gridx = loc++;
            constraints.insets = new Insets(0, 2, 0, 2);
            add(verticalBar3, constraints);
            constraints.gridx = loc++;
            add(helpButton, constraints);
            constraints.gridx = loc;
            // A 10 px left gap separates the busy indicator from the help icon.
            constraints.insets = new Insets(0, 10, 0, 0);
            add(busyAffordance.getComponent(), constraints);
        }
    }

    private class LoggedOutPanel extends MJPanel {

        LoggedOutPanel(final DefaultNavigationStrip navPanel) {
            final HyperlinkTextLabel hyperlinkTextLabel = new HyperlinkTextLabel();
            // The label text becomes a single HTML link showing the log-in resource string. The
            // href is empty because the handler below ignores the link target.
            final MessageFormat format = new MessageFormat("<html><a href=\"\">{0}</a></html>");
            hyperlinkTextLabel.setText(format.format(new Object[]{MessageResources.LOG_IN_LABEL}));
            hyperlinkTextLabel.setHyperlinkHandler(new HyperlinkTextLabel.HyperlinkHandler() {
                public void processHyperlink(final String s) {
                    // make sure we collapse the menu
                    Util.collapseMenu();
                    // Shows the login card; the logged-in view replaces this one once the sign-in
                    // succeeds (receive(LoginRequestSuccessful)).
                    parent.logIn();
                }
            });
            add(hyperlinkTextLabel.getComponent());
        }
    }


    /**
     * Rebuilds the welcome text from the newly stored user name before swapping in the logged-in
     * panel.
     */
    public void receive(final LoginRequestSuccessful message) {
        setWelcomeText();
        showPanel(loggedInPanel);
    }

    /**
     * Also reached when this strip's own LogOutAction posts a LogoutRequest.
     */
    public void receive(final LogoutRequest message) {
        showPanel(loggedOutPanel);
    }

    /**
     * Queued on the event thread. removeAll before add keeps exactly one view in the strip, and
     * revalidate plus repaint are needed for the layout to pick up the replaced child.
     */
    private void showPanel(final MJPanel panel) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                removeAll();
                add(panel);
                revalidate();
                repaint();
            }
        });
    }

    /**
     * Fills the {0} placeholder of the welcome pattern with the name from
     * StringUtil.extractUserName. For example, the pattern "Hi {0}" and the extracted name "user1"
     * make the label read "Hi user1".
     */
    private void setWelcomeText() {
        final Object[] params = new Object[1];
        String mwaUserName = DesktopClientProperties.getMwaUserName();
        params[0] = StringUtil.extractUserName(mwaUserName);
        String messagePattern = MessageResources.WELCOME;
        String msg = MessageFormat.format(messagePattern, params);
        welcomeLabel.setText(msg);
    }


    /**
     * If the AppBusyMessage's operation field is not null return.
     * Such messages belong to a specific operation and are handled elsewhere.
     * Add or remove the AppBusyMessage from the list in each case, depending on whether
     * the operation is busy or not.
     * The busy affordance is updated on the Event Dispatch Thread.
     */
    public void receive(final AppBusyMessage message) {
        // Only untagged messages reach the list, so login-tagged busy messages never start this
        // indicator.
        if (message.getOperation() != null) {
            return;
        }
        // contains relies on the message's equals, so a busy message is added once, and a not-busy
        // message removes it only when it equals the stored entry.
        if (message.isBusy() && !msgs.contains(message)) {
            msgs.add(message);
        }
        if (!message.isBusy() && msgs.contains(message)) {
            msgs.remove(message);
        }

        // The indicator runs while any untagged busy message remains, judged on the event thread
        // from the list at that moment. start and stop do nothing if the timer is already in that
        // state. The list is static, so every strip shares the same count.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (msgs.isEmpty()) {
                    log.fine("setting busy");
                    busyAffordance.stop();
                } else {
                    log.fine("setting not busy");
                    busyAffordance.start();
                }
            }
        });
    }

    /**
     * Attached to the strip itself, so a click on empty space in the bar collapses the menu.
     */
    private class LocalMouseListener extends MouseAdapter {
        @Override
        public void mouseClicked(MouseEvent mouseEvent) {
            // collapse the scrollable menu
            Util.collapseMenu();
        }
    }


    private class HelpIconListener extends MouseAdapter {
        @Override
        public void mouseClicked(MouseEvent mouseEvent) {
            Util.collapseMenu();
            // Opens the "file_exchange_faq" topic from the help map file resolved for "matlab" and
            // "matlab_env".
            MLHelpServices.displayTopic(MLHelpServices.getMapfileName("matlab", "matlab_env"), "file_exchange_faq");
        }

        @Override
        public void mouseEntered(MouseEvent mouseEvent) {
            // The cast holds because this listener is attached only to the help label.
            final Cursor handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
            ((JLabel) mouseEvent.getSource()).setCursor(handCursor);
        }

        @Override
        public void mouseExited(MouseEvent mouseEvent) {
            final Cursor defaultCursor = Cursor.getDefaultCursor();
            ((JLabel) mouseEvent.getSource()).setCursor(defaultCursor);
        }
    }

    /**
     * Collapses the menu and asks the client to show its uploads panel.
     */
    private class SubmitAction extends AbstractAction {
        private FileExchangeDesktopClient parentComp;

        SubmitAction(final FileExchangeDesktopClient parentComp) {
            this.parentComp = parentComp;
        }

        public void actionPerformed(final ActionEvent actionEvent) {
            Util.collapseMenu();
            parentComp.showUploadsPanel();
        }
    }

    private class DownloadHistoryAction extends AbstractAction {
        private FileExchangeDesktopClient parentComp;

        DownloadHistoryAction(final FileExchangeDesktopClient parentComp) {
            this.parentComp = parentComp;
        }

        public void actionPerformed(final ActionEvent actionEvent) {
            Util.collapseMenu();
            // The frame that contains the clicked control is found from the event and handed to
            // the client along with the request.
            final Frame frame = MJAbstractAction.getFrame(actionEvent);
            parentComp.showDownloadHistoryFrame(frame);
        }
    }


    /**
     * LogOutAction is an AbstractAction.
     * Collapses the menu and sends a LogoutRequest through the MessageBroker.
     */
    private class LogOutAction extends AbstractAction {
        LogOutAction() {
        }

        public void actionPerformed(final ActionEvent actionEvent) {
            Util.collapseMenu();
            // This strip subscribes to LogoutRequest, so this post also switches it to the
            // logged-out view through receive(LogoutRequest).
            MessageBroker.notify(new LogoutRequest());
        }

    }
}
