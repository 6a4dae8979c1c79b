/*
 * Builds the File Exchange login form. It has a title row, a left column and a right column, and a
 * read-only disclaimer row. The left column holds the email and password fields, a
 * keep-me-logged-in checkbox, a login button and a forgot-password link. The right column holds an
 * account-creation link, benefit lines and a view-all link. Enter in either field or a click on
 * the button runs LoginAction, which validates the input and publishes either a LoginRequest or a
 * ShowLoginError on the MessageBroker. The panel subscribes to LogoutRequest and on that message
 * refills the email from stored properties and clears the password. A custom focus policy sets the
 * Tab order over the six interactive components. That policy needs the component fields, so the
 * column builders must run before setTabOrders.
 */
package com.mathworks.webintegration.fileexchange.ui.login;

import com.mathworks.instwiz.EmailValidator;
import com.mathworks.mwswing.MJButton;
import com.mathworks.mwswing.MJCheckBox;
import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.mwswing.MJTextField;
import com.mathworks.util.PlatformInfo;
import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.LoginRequest;
import com.mathworks.webintegration.fileexchange.eventbus.messages.LogoutRequest;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ShowLoginError;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMHyperLinkLablePanel;
import com.mathworks.webintegration.fileexchange.ui.util.FXIMSimpleButton;
import com.mathworks.webintegration.fileexchange.ui.util.FontUtil;
import com.mathworks.webintegration.fileexchange.ui.util.UIConstants;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * This class provides the panel with items related to login with outher Lable
 */

public class LoginInnerPanel extends MJPanel {

    private static final Logger log = Logger.getLogger(LoginInnerPanel.class.getName());
    /**
     * Pixel gap between the arrow icon and the text on the benefit lines.
     */
    private static final int ICON_TEXT_GAP = 5;
    /**
     * Fixed size returned by getPreferredSize, whatever the contents.
     */
    private static final int PANEL_WIDTH = 555;
    private static final int PANEL_HEIGHT = 280;

    private final MJLabel emailAddrLabel = new MJLabel(MessageResources.LOGIN_LABEL_EMAIL);
    private final MJLabel haveAccountLabel = new MJLabel(MessageResources.LOGIN_ACCOUNT_TITLE);
    /**
     * Assigned only inside the column builders and null until then; setTabOrders puts it in the
     * focus list.
     */
    private JComponent createAccountLabel;
    private final MJLabel passwordLabel = new MJLabel(MessageResources.PASSWORD_LABEL);

    private final MJLabel benefitsLabel = new MJLabel(MessageResources.LOGIN_BENEFITS_TITLE);
    private final MJLabel benefitLine2 = new MJLabel(MessageResources.LOGIN_BENEFITS_LINE2);
    private final MJLabel benefitLine3 = new MJLabel(MessageResources.LOGIN_BENEFITS_LINE3);
    private final MJLabel benefitLine4 = new MJLabel(MessageResources.LOGIN_BENEFITS_LINE4);
    private final MJLabel benefitLine5 = new MJLabel(MessageResources.LOGIN_BENEFITS_LINE5);
    private final MJLabel benefitLine6 = new MJLabel(MessageResources.LOGIN_BENEFITS_LINE6);
    private JComponent frgPassLabel;
    private JComponent viewBenefitsLabel;

    /**
     * Created in getLeftLoginPanel rather than at declaration, so populateEmailField, LoginAction
     * and setTabOrders depend on the left panel being built first.
     */
    private JTextField emailTextField;
    private JPasswordField passwordField;
    private MJButton loginButton = new FXIMSimpleButton(MessageResources.LOGIN_BUTTON);
    private JCheckBox keepmeCheckBox = new MJCheckBox(MessageResources.LOGIN_LABEL_KEEPME_LOGEDON);
    /**
     * Both icon URLs are looked up through this class's loader; getResource returns null when a
     * resource is absent.
     */
    private final ClassLoader loginClassLoader = LoginInnerPanel.class.getClassLoader();
    private final URL benefitsImageUrl = loginClassLoader.getResource(MessageResources.LOGIN_IMAGE_ARROW_LEFT);
    private final URL helpImageUrl = loginClassLoader.getResource(MessageResources.LOGIN_IMAGE_HELP);

    /**
     * The constructor builds both columns before anything else, because that is where the text
     * fields and link components it later uses for focus order are created.
     */
    public LoginInnerPanel() {

        Border lineBorder = BorderFactory.createLineBorder(UIConstants.LOGIN_BORDER_COLOR);
        MJPanel leftLogin = getLeftLoginPanel();
        MJPanel rightLogin = getRightLoginPanel();
        // One constraints object is reused for every row. Each add takes the values set at that
        // moment, so values not reset carry over to the next row. For example, the row-1 panels
        // keep the title insets (10,10,0,10) and the NORTHWEST anchor.
        java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();

        this.setBackground(UIConstants.LOGIN_BACKGROUND_START_COLOR);
        gbc.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
        this.setLayout(new java.awt.GridBagLayout());
        this.setName(MessageResources.LOGIN_NOW_TITLE);
        this.setBorder(lineBorder);

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.weighty = 0;
        // The title spans both columns with horizontal weight 1, so it stretches across the full
        // width.
        gbc.gridwidth = 2;
        Insets titleInsets = new Insets(10, 10, 0, 10);
        gbc.insets = titleInsets;
        this.add(getLoginTitlePanel(), gbc);


        //Add Left and Right Inner Login Panels

        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 0;
        // Row 1 takes all extra vertical space through weighty 1, while the title and disclaimer
        // rows use weighty 0.
        gbc.weighty = 1;
        gbc.gridwidth = 1;
        this.add(leftLogin, gbc);

        gbc.gridx = 1;
        gbc.gridwidth = 1;
        // The right column is kept at its preferred size instead of being stretched; fill is set
        // back to HORIZONTAL for the disclaimer row.
        gbc.fill = java.awt.GridBagConstraints.NONE;
        this.add(rightLogin, gbc);

        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.insets = new Insets(20, 10, 0, 10);
        gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // A JTextArea shows the disclaimer with word wrapping; it is non-editable and painted in
        // the panel background color.
        JTextArea legalDisclaimer = new JTextArea();
        legalDisclaimer.setText(MessageResources.LEGAL_DISCLAIER);
        legalDisclaimer.setWrapStyleWord(true);
        legalDisclaimer.setLineWrap(true);
        legalDisclaimer.setMaximumSize(new Dimension(555, 32));
        legalDisclaimer.setBackground(UIConstants.LOGIN_BACKGROUND_START_COLOR);
        legalDisclaimer.setFont(FontUtil.TITLE.deriveFont(Font.ITALIC));
        legalDisclaimer.setForeground(UIConstants.CONTENT_COLOR);
        legalDisclaimer.setEditable(false);
        legalDisclaimer.setOpaque(true);
        this.add(legalDisclaimer, gbc);

        // Runs after all rows are added, when every component in the Tab list exists.
        setTabOrders(this);

        this.setDoubleBuffered(true);
        // Subscribes last, once every field that receive touches has been created.
        subscribe();
    }

    private void subscribe() {
        MessageBroker.addSubscription(this, LogoutRequest.class);
    }

    private MJPanel getLeftLoginPanel() {
        MJPanel leftPanel = new MJPanel();

        leftPanel.setLayout(new java.awt.GridBagLayout());
        Insets titleInsets = new Insets(10, 20, 0, 30);
        // Rows below the title use a 5 px top gap instead of 10; both use 20 px on the left and 30
        // px on the right.
        Insets leftInsets = new Insets(5, 20, 0, 30);
        java.awt.GridBagConstraints gbc1 = new java.awt.GridBagConstraints();

        leftPanel.setDoubleBuffered(true);

        leftPanel.setOpaque(false);

        emailTextField = new MJTextField();
        passwordField = new JPasswordField();
        emailTextField.setName("login_emailField");
        passwordField.setName("login_passwordField");

        loginButton.setName("login_submit_button");
        loginButton.setFocusPainted(false);
        loginButton.setBorderPainted(false);
        loginButton.setContentAreaFilled(false);

        // Fills the email before the listeners are attached, so the stored user name appears
        // without firing any action.
        populateEmailField();
        // Three separate LoginAction instances share one behaviour. setAction also gives the
        // button its text from the action name.
        emailTextField.addActionListener(new LoginAction());
        passwordField.addActionListener(new LoginAction());
        loginButton.setAction(new LoginAction());

        gbc1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gbc1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gbc1.gridx = 0;
        gbc1.gridy = 0;
        gbc1.weightx = 0;
        gbc1.weighty = 0;
        gbc1.gridwidth = 2;
        gbc1.insets = titleInsets;
        leftPanel.add(emailAddrLabel, gbc1);

        gbc1.gridx = 0;
        gbc1.gridy = 1;
        gbc1.gridwidth = 2;
        gbc1.insets = leftInsets;
        leftPanel.add(emailTextField, gbc1);

        gbc1.gridx = 0;
        gbc1.gridy = 2;
        gbc1.insets = leftInsets;
        gbc1.gridwidth = 2;

        passwordLabel.setOpaque(false);
        leftPanel.add(passwordLabel, gbc1);


        gbc1.gridx = 0;
        gbc1.gridy = 3;
        gbc1.insets = leftInsets;
        gbc1.gridwidth = 2;
        leftPanel.add(passwordField, gbc1);

        gbc1.gridx = 0;
        gbc1.gridy = 4;
        gbc1.insets = leftInsets;
        gbc1.anchor = java.awt.GridBagConstraints.WEST;
        // Row 4 is split into two cells: the checkbox anchored WEST in column 0, and the button
        // anchored EAST in column 1.
        gbc1.gridwidth = 1;

        // The checkbox starts from the stored status, and each toggle writes it back at once,
        // whether or not a login follows.
        keepmeCheckBox.setSelected(DesktopClientProperties.getKeepmeLoggedInStatus());
        keepmeCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ev) {
                DesktopClientProperties.setKeepmeLoggedInStatus(keepmeCheckBox.isSelected());
            }
        });
        keepmeCheckBox.setOpaque(false);
        keepmeCheckBox.setName("login_keepme_checkbox");
        leftPanel.add(keepmeCheckBox, gbc1);

        gbc1.gridx = 1;
        gbc1.gridy = 4;
        // The button takes the title insets, so it sits 10 px from the row above.
        gbc1.insets = titleInsets;
        gbc1.gridwidth = 1;
        gbc1.anchor = java.awt.GridBagConstraints.EAST;
        leftPanel.add(loginButton, gbc1);

        gbc1.gridx = 0;
        gbc1.gridy = 5;
        gbc1.gridwidth = 2;

        // The forgot-password row uses the normal 5 px gap on Mac and a 30 px top gap with a 50 px
        // right inset elsewhere.
        if (PlatformInfo.isMacintosh()) {
            gbc1.insets = leftInsets;
        } else {
            Insets bottomInsets = new Insets(30, 20, 0, 50);
            gbc1.insets = bottomInsets;
        }


        // The link panel reuses the email label's font so the link text matches the form labels.
        frgPassLabel = new FXIMHyperLinkLablePanel(new ImageIcon(helpImageUrl), MessageResources.LOGIN_FORGOT_PASSWORD,
                MessageResources.LOGIN_FORGOT_PASSWORD_URL, emailAddrLabel.getFont());

        frgPassLabel.setOpaque(false);
        leftPanel.add(frgPassLabel, gbc1);

        return leftPanel;
    }

    private MJPanel getRightLoginPanel() {
        MJPanel rightPanel = new MJPanel();

        rightPanel.setLayout(new java.awt.GridBagLayout());
        Insets titleInsets = new Insets(10, 10, 0, 0);
        Insets rightInsets = new Insets(5, 10, 0, 0);
        java.awt.GridBagConstraints gbc1 = new java.awt.GridBagConstraints();

        rightPanel.setDoubleBuffered(true);
        rightPanel.setOpaque(false);
        // Row counter for the right column: each item takes gridy from i++, giving rows 0 to 7,
        // and the view-all link takes row 8 from the final i without incrementing.
        int i = 0;

        gbc1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gbc1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gbc1.gridx = 0;
        gbc1.gridy = i++;
        gbc1.weightx = 1;
        gbc1.gridwidth = 1;
        gbc1.insets = titleInsets;
        haveAccountLabel.setFont(FontUtil.TITLE_BOLD);
        haveAccountLabel.setForeground(UIConstants.LOGIN_BENEFITS_HEADER_COLOR);
        rightPanel.add(haveAccountLabel, gbc1);

        gbc1.gridy = i++;
        gbc1.insets = rightInsets;


        createAccountLabel = new FXIMHyperLinkLablePanel(new ImageIcon(benefitsImageUrl), MessageResources.LOGIN_ACCOUNT_CREATE_TEXT,
                MessageResources.LOGIN_ACCOUNT_CREATION_URL, emailAddrLabel.getFont());

        rightPanel.add(createAccountLabel, gbc1);


        gbc1.gridy = i++;
        gbc1.insets = rightInsets;
        benefitsLabel.setFont(FontUtil.TITLE_BOLD);
        benefitsLabel.setForeground(UIConstants.LOGIN_BENEFITS_HEADER_COLOR);
        rightPanel.add(benefitsLabel, gbc1);


        gbc1.gridy = i++;
        benefitLine2.setIcon(new ImageIcon(benefitsImageUrl));
        benefitLine2.setIconTextGap(ICON_TEXT_GAP);
        benefitLine2.setFont(FontUtil.TITLE);
        benefitLine2.setForeground(UIConstants.CONTENT_COLOR);
        gbc1.insets = rightInsets;
        gbc1.gridwidth = 1;


        rightPanel.add(benefitLine2, gbc1);


        gbc1.gridy = i++;
        benefitLine3.setIcon(new ImageIcon(benefitsImageUrl));
        benefitLine3.setIconTextGap(ICON_TEXT_GAP);
        benefitLine3.setFont(FontUtil.TITLE);
        benefitLine3.setForeground(UIConstants.CONTENT_COLOR);
        gbc1.insets = rightInsets;

        rightPanel.add(benefitLine3, gbc1);


        gbc1.gridy = i++;
        benefitLine4.setIcon(new ImageIcon(benefitsImageUrl));
        benefitLine4.setIconTextGap(ICON_TEXT_GAP);
        benefitLine4.setFont(FontUtil.TITLE);
        benefitLine4.setForeground(UIConstants.CONTENT_COLOR);
        gbc1.insets = rightInsets;
        rightPanel.add(benefitLine4, gbc1);


        gbc1.gridy = i++;
        benefitLine5.setIcon(new ImageIcon(benefitsImageUrl));
        benefitLine5.setIconTextGap(ICON_TEXT_GAP);
        benefitLine5.setFont(FontUtil.TITLE);
        benefitLine5.setForeground(UIConstants.CONTENT_COLOR);
        gbc1.insets = rightInsets;
        rightPanel.add(benefitLine5, gbc1);


        gbc1.gridy = i++;
        benefitLine6.setIconTextGap(ICON_TEXT_GAP);
        benefitLine6.setFont(FontUtil.TITLE);
        benefitLine6.setForeground(UIConstants.CONTENT_COLOR);
        gbc1.insets = rightInsets;
        rightPanel.add(benefitLine6, gbc1);

        gbc1.gridy = i;

        viewBenefitsLabel = new FXIMHyperLinkLablePanel(new ImageIcon(benefitsImageUrl), MessageResources.LOGIN_BENEFITS_VIEWALL,
                MessageResources.LOGIN_VIEW_BENEFITS_URL, emailAddrLabel.getFont());
        gbc1.insets = rightInsets;
        rightPanel.add(viewBenefitsLabel, gbc1);

        return rightPanel;
    }


    /**
     * The list order sets the Tab sequence: email, password, login button, forgot password, create
     * account, view benefits. Making the panel a focus traversal policy provider makes this policy
     * apply to its descendants.
     */
    private void setTabOrders(final JPanel jPanel) {

        final List componentList = new ArrayList();
        componentList.add(emailTextField);
        componentList.add(passwordField);
        componentList.add(loginButton);
        componentList.add(frgPassLabel);
        componentList.add(createAccountLabel);
        componentList.add(viewBenefitsLabel);

        LoginFocusTraversalPolicy loginFocusTraversal = new LoginFocusTraversalPolicy(componentList);
        jPanel.setFocusTraversalPolicyProvider(true);
        jPanel.setFocusTraversalPolicy(loginFocusTraversal);
    }


    /**
     * Shared submit handler for Enter in either text field and for the login button.
     */
    private class LoginAction extends AbstractAction {

        LoginAction() {
            super(MessageResources.LOGIN_BUTTON);
        }

        public void actionPerformed(final ActionEvent event) {
            // A login is sent only when the email is non-empty and passes EmailValidator and the
            // password is non-empty. Because && short-circuits, an invalid email skips the
            // password checks. For example, a valid email with an empty password publishes
            // ShowLoginError(true).
            if (isValidEmailId(emailTextField.getText()) && null != passwordField.getPassword() && isPasswordValid(new String(passwordField.getPassword()))) {
                MessageBroker.notify(new LoginRequest(emailTextField.getText(), new String(passwordField.getPassword())));
            } else {
                // The log line contains only the resource message, not the typed email or
                // password.
                log.fine("Invalid login " + MessageResources.ERROR_LOGIN);
                MessageBroker.notify(new ShowLoginError(true));
            }
        }
    }

    /*
      * Email address validation logic
      *
     */
    private boolean isValidEmailId(final String email) {
        // Null or empty field text returns false without calling the validator.
        if (null != emailTextField.getText() && emailTextField.getText().length() > 0) {
            return EmailValidator.validate(email);
        } else {
            return false;
        }
    }

    /*
      * Password validation logic
      *
     */
    private boolean isPasswordValid(final String password) {
        // Any non-empty password passes; the content is not checked here.
        return (null != password && password.length() > 0);
    }

    private MJPanel getLoginTitlePanel() {
        LoginTitlePanel loginTitlePanel = new LoginTitlePanel();
        loginTitlePanel.setBounds(0, 0, getWidth() - 40, 23);
        return loginTitlePanel;
    }

    /**
     * On logout, restores the stored user name and clears the password on the Swing event thread.
     */
    public void receive(final LogoutRequest message) {
        SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    populateEmailField();
                    passwordField.setText("");
                }
            });
    }

    private void populateEmailField() {
        // Reads the stored user name each time it is called, so after a logout it reflects the
        // current properties.
        emailTextField.setText(DesktopClientProperties.getMwaUserName());
    }

    public Dimension getPreferredSize() {
        return new Dimension(PANEL_WIDTH, PANEL_HEIGHT);
    }

}
