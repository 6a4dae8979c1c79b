/*
 * Wraps one MJButton in a panel that opens a web link or notifies listeners on click, and draws a
 * gradient-filled outlined highlight behind the button while the pointer hovers over it. Each
 * constructor builds the button with the makeButton overload matching its arguments and then lays
 * it out with construct(). If an argument is rejected, the exception is logged and the panel stays
 * empty. The panel listens to the inner button's mouse events: enter and exit toggle focus and
 * repaint, and paintComponent reads focus. A click either runs UrlAction or reaches mouseReleased,
 * and both can lead to openLink.
 */
package com.mathworks.webintegration.fileexchange.ui.util;

import com.mathworks.mwswing.MJButton;
import com.mathworks.mwswing.MJOptionPane;
import com.mathworks.mwswing.MJPanel;
import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.util.BrowserControl;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.SwingUtilities;

public class FXIMToolBarButton extends MJPanel implements MouseListener {

    private final static Logger log = Logger.getLogger(FXIMToolBarButton.class.getName());

    /**
     * Stays null when makeButton rejects its arguments; construct() then adds nothing.
     */
    private MJButton button;
    private String buttonText;
    private String linkUrl;
    private Font labelFont;
    /**
     * True while the pointer is over the button after entering with no mouse button held; read by
     * paintComponent and mouseReleased.
     */
    private boolean focus;
    /**
     * AWTEventMulticaster chain of all added listeners; null while none are registered.
     */
    private ActionListener actionListener = null;

    /**
     * Text, URL and icon must be non-null. The button gets no Action, so a left click opens the
     * link through mouseReleased instead.
     */
    public FXIMToolBarButton(String text, String targetURL, Font font, Icon icon, int splitIndex) {

        buttonText = text;
        linkUrl = targetURL;
        labelFont = font;
        try {
            button = makeButton(text, targetURL, font, icon, splitIndex);
            construct();
        }
        catch (IllegalArgumentException e) {
            log.fine(FXIMToolBarButton.class.getName() + " " + e.getMessage());
        }
    }

    /**
     * Text, URL and font must be non-null; the button's Action is a UrlAction showing the text.
     */
    public FXIMToolBarButton(String text, String targetURL, Font font) {

        buttonText = text;
        linkUrl = targetURL;
        labelFont = font;
        try {
            button = makeButton(text, targetURL, font);
            construct();
        }
        catch (IllegalArgumentException e) {
            log.fine(FXIMToolBarButton.class.getName() + " " + e.getMessage());
        }
    }

    /**
     * buttonText stays null here; construct() still adds the button to the panel.
     */
    public FXIMToolBarButton(Action action) {
        try {
            button = makeButton(action);
            construct();
        }
        catch (IllegalArgumentException e) {
            log.fine(FXIMToolBarButton.class.getName() + " " + e.getMessage());
        }
    }

    /**
     * The tooltip is set only after the button exists; if makeButton throws, that step is skipped
     * along with construct().
     */
    public FXIMToolBarButton(Action action, String buttonTip) {
        try {
            button = makeButton(action);
            construct();
            setToolTipText(buttonTip);
        }
        catch (IllegalArgumentException e) {
            log.fine(FXIMToolBarButton.class.getName() + " " + e.getMessage());
        }
    }

    /**
     * Adds the button only when it has been built.
     */
    private void construct() {
        if (button == null)
            return;

        // set the default font
        if (labelFont == null)
            labelFont = FontUtil.TITLE;

        // The single cell with fill BOTH stretches the button over the whole panel, so the
        // highlight the panel paints lies exactly behind it.
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();

        c.gridx = 0;
        c.gridy = 0;

        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.BOTH;
        this.add(button, c);

    }

    /**
     * buttonText is never set here; construct() still adds the icon button.
     */
    public FXIMToolBarButton(Icon icon, String targetURL) {
        linkUrl = targetURL;
        try {
            button = makeButton(icon, targetURL);
            construct();
        }
        catch (IllegalArgumentException e) {
            log.fine(FXIMToolBarButton.class.getName() + " " + e.getMessage());
        }
    }

    /**
     * No Action is attached here, unlike the text-only and icon-only overloads.
     */
    private MJButton makeButton(String text, String url, Font font, Icon icon, int splitIndex) throws IllegalArgumentException {
        if (text == null || url == null || icon == null)
            throw new IllegalArgumentException("Illegal arguments exception");

        MJButton button = new MJButton();
        button.setText(text);
        button.setIcon(icon);
        button.setFocusPainted(false);
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        button.setIconTextGap(5);
        button.addMouseListener(this);
        button.setOpaque(false);
        // Keeps the look-and-feel's vertical margin plus 2 pixels on each side and drops the
        // horizontal margin; for example, a top margin of 2 becomes 4, and left and right become
        // 0.
        Insets margin = button.getMargin();
        button.setMargin(new Insets(margin.top + 2, 0, margin.bottom + 2, 0));

        return button;
    }

    private MJButton makeButton(String text, String url, Font font) throws IllegalArgumentException {
        if (text == null || url == null || font == null)
            throw new IllegalArgumentException("Illegal arguments exception");

        // Clicking runs UrlAction, which opens linkUrl; mouseReleased does not open it again.
        MJButton button = new MJButton(new UrlAction(text));
        button.setFocusPainted(false);
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        button.setIconTextGap(5);
        button.addMouseListener(this);
        button.setOpaque(false);
        Insets margin = button.getMargin();
        button.setMargin(new Insets(margin.top + 2, 0, margin.bottom + 2, 0));

        return button;
    }

    private MJButton makeButton(Icon icon, String url) throws IllegalArgumentException {
        if (icon == null || url == null)
            throw new IllegalArgumentException("Illegal arguments exception");

        MJButton button = new MJButton(new UrlAction(icon));
        button.setFocusPainted(false);
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        button.setIconTextGap(5);
        button.addMouseListener(this);
        button.setOpaque(false);
        Insets margin = button.getMargin();
        button.setMargin(new Insets(margin.top + 2, 0, margin.bottom + 2, 0));

        return button;
    }

    private MJButton makeButton(Action action) throws IllegalArgumentException {
        if (action == null)
            throw new IllegalArgumentException("Illegal arguments exception");
        MJButton button = new MJButton(action);
        button.setFocusPainted(false);
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        button.setIconTextGap(5);
        button.addMouseListener(this);
        // Unlike the other overloads, this button is opaque, so Swing fills its background before
        // drawing it.
        button.setOpaque(true);
        Insets margin = button.getMargin();
        button.setMargin(new Insets(margin.top + 2, 0, margin.bottom + 2, 0));
        return button;
    }

    @Override
    protected void paintComponent(Graphics g) {
        // The background is painted first, then the highlight. Swing paints child components
        // afterwards, so the button text and icon land on top.
        super.paintComponent(g);

        Graphics2D g2 = (Graphics2D) g;

        if (focus) {
            g2.setColor(UIConstants.DOWNLOAD_BUTTON_BORDER_COLOR);
            // Width and height are reduced by one so the one-pixel outline from draw stays inside
            // the panel; an 80×24 panel gets a rectangle spanning x 0–79 and y 0–23.
            Rectangle bounds = new Rectangle(0, 0, getWidth() - 1, getHeight() - 1);
            // setColor above also set the paint, so restoring it after the gradient fill makes
            // draw use the border color.
            Paint save = g2.getPaint();
            // The gradient runs vertically from the parent's background at the top to white at the
            // bottom.
            g2.setPaint(new GradientPaint(0, 0, getParent().getBackground(), 0, getHeight(), Color.WHITE));
            g2.fill(bounds);
            g2.setPaint(save);
            g2.draw(bounds);
        }
    }


    /**
     * Reads linkUrl from the enclosing button at click time, not when the action is created.
     */
    private class UrlAction extends AbstractAction {

        UrlAction(String text, Icon icon) {
            super(text, icon);
        }

        UrlAction(String text) {
            super(text);
        }

        UrlAction(Icon icon) {

            // Empty text so the button shows only the icon.
            super("", icon);
        }

        public void actionPerformed(ActionEvent e) {
            if (linkUrl != null)
                openLink();
        }
    }

    /**
     * The parent is repainted as well, so the highlight area is redrawn when hover starts and
     * ends.
     */
    private void showBorder() {
        repaint();
        revalidate();
        this.getParent().repaint();
    }

    /**
     * If linkUrl parses as an absolute URL it is used unchanged. A relative value such as
     * "/files/1" throws MalformedURLException and is prefixed with the web app endpoint. A browser
     * failure is shown to the user in an error dialog over the parent.
     */
    private void openLink() {
        String url = linkUrl;
        try {
            new URL(linkUrl);
        }
        catch (MalformedURLException e) {
            url = DesktopClientProperties.getWebAppEndpoint() + linkUrl;
        }
        log.fine("url: " + url);
        try {
            BrowserControl.displayURL(url);
        }
        catch (IOException e) {
            MJOptionPane.showMessageDialog(this.getParent(), e.getMessage(), MessageResources.GENERAL_EXCEPTION, MJOptionPane.ERROR_MESSAGE);
        }
    }

    //Mouse Event Listeners
    public void mouseEntered(MouseEvent event) {
        // Entering with a mouse button held, as when dragging in from elsewhere, does not start
        // the highlight.
        if (!mouseKeyPressed(event)) {
            focus = true;
            showBorder();
        }
    }

    public void mouseExited(MouseEvent event) {
        // Exit clears focus unconditionally, even mid-drag.
        focus = false;
        showBorder();
    }

    public void mouseClicked(MouseEvent event) {
    }

    public void mousePressed(MouseEvent event) {
    }

    public void mouseReleased(MouseEvent event) {
        // Acts only for the left button, and only while focus is still set, so releasing after
        // dragging off the button does nothing.
        if (event.getButton() == MouseEvent.BUTTON1 && focus) {
            // When listeners exist they get an event from this panel with command "BUTTON
            // CLICKED", and the link is not opened.
            if (actionListener != null) {
                ActionEvent actionEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "BUTTON CLICKED");
                actionListener.actionPerformed(actionEvent);
            } else if (button.getAction() == null)
                openLink();
        }
    }

    /**
     * True if any of the left, middle or right buttons is flagged in the event's modifiers.
     */
    private static boolean mouseKeyPressed(MouseEvent event) {
        return SwingUtilities.isLeftMouseButton(event) || SwingUtilities.isMiddleMouseButton(event) ||
               SwingUtilities.isRightMouseButton(event);

    }

    /**
     * Always reports focusable, whatever setFocusable was given.
     */
    @Override
    public boolean isFocusable() {
        return true;
    }

    @Override
    public void setToolTipText(String tip) {
        // The tip is set on both the panel and the inner button, because the button covers the
        // panel and receives the hover.
        super.setToolTipText(tip);
        button.setToolTipText(tip);
    }
    
    /**
     * AWTEventMulticaster.add returns the other argument when one is null, so the first listener
     * is stored directly and later ones are chained.
     */
    public synchronized void addActionListener(ActionListener l) {

        actionListener = AWTEventMulticaster.add(actionListener, l);
    }
    
    /**
     * Removing the last listener leaves the field null, which mouseReleased treats as having no
     * listeners.
     */
    public synchronized void removeActionListener(ActionListener l) {

        actionListener = AWTEventMulticaster.remove(actionListener, l);
    }
 }
