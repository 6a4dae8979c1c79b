/*
 * Draws text as a focusable hyperlink that shows a hand cursor and an underline while hovered. A
 * left click or Enter either fires the registered action listeners or, when none are registered,
 * opens the link URL in a browser, putting the web app endpoint in front when the URL is not
 * absolute. A failure to open the link is shown in an error dialog over the label's parent.
 */
package com.mathworks.webintegration.fileexchange.ui.util;

import com.mathworks.mwswing.MJOptionPane;
import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.util.BrowserControl;

import java.awt.AWTEventMulticaster;
import java.awt.BasicStroke;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * 
 * Implementation of hyperlink text.
 */
public class FXIMLinkLabel extends JLabel implements KeyListener,
        MouseListener {
    private static final Logger log = Logger.getLogger(FXIMLinkLabel.class.getName());

    private String linkUrl;
    /**
     * Set by mouseEntered and cleared by mouseExited or mouseReleased; paintComponent draws the
     * underline only while it is true.
     */
    private boolean drawLineFlag = false;
    /**
     * Chain built by AWTEventMulticaster: null with no listeners, the listener itself with one,
     * and a multicaster with more.
     */
    private ActionListener actionListener = null;

    public FXIMLinkLabel(String title, String url, Font font) {
        super();
        init();
        linkUrl = url;
        setText(title);
        setToolTipText(title);
        setFont(font);
    }

    /**
     * Sets no URL; once an action listener is added, activation fires that listener instead of
     * opening a link.
     */
    public FXIMLinkLabel(String title, Font font) {
        super();
        init();
        setText(title);
        setToolTipText(title);
        setFont(font);
    }

    private void init() {

        // Focus is needed for keyPressed to see Enter; isFocusable is also overridden to return
        // true.
        this.setFocusable(true);
        setForeground(UIConstants.TAG_CLOUD_FONT_COLOR);
        addMouseListener(this);
        addKeyListener(this);
        this.setOpaque(false);
        repaint();
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        Dimension dim = getSize();
        int width = dim.width;
        int height = dim.height;
        g2.setColor(UIConstants.TAG_CLOUD_FONT_COLOR);
        FontMetrics fontMetrics = getFontMetrics(getFont());
        int strLen = fontMetrics.stringWidth(getText());
        // Puts the underline half a font height below the vertical centre: with a height of 20 and
        // a font height of 14, txtHeight is 7 + 10 = 17, and the line runs at y 16 from x 0 to the
        // text width.
        int txtHeight = fontMetrics.getHeight() / 2 + height / 2;
        int gapx = width - strLen;
        if (this.drawLineFlag) {

            g2.setStroke(new BasicStroke(1.0f));
            g2.drawLine(0, txtHeight - 1, strLen, txtHeight - 1);

        }
    }

    @Override
    public void keyTyped(KeyEvent e) {

    }

    @Override
    public void keyPressed(KeyEvent e) {

        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            activate();
        }

    }

    @Override
    public void keyReleased(KeyEvent e) {

    }

    /**
     * Only a left click does anything, the same as Enter.
     */
    @Override
    public void mouseClicked(MouseEvent event) {
        if (event.getButton() == MouseEvent.BUTTON1) {
            activate();
        }

    }

    /**
     * Once any action listener is registered, it is fired instead of opening the link.
     */
    private void activate() {
        if (actionListener != null) {

            ActionEvent actionEvent = new ActionEvent(this,
                    ActionEvent.ACTION_PERFORMED, "LINK CLICKED");
            actionListener.actionPerformed(actionEvent);

        } else {
            openLink();
        }
    }

    @Override
    public void mouseEntered(MouseEvent event) {
        ((JLabel) event.getSource()).setCursor(Cursor
                .getPredefinedCursor(Cursor.HAND_CURSOR));
        // revalidate and repaint make the underline appear at once; mouseReleased clears the flag
        // without a repaint, so there the underline goes away only on the next paint.
        drawLineFlag = true;
        this.revalidate();
        this.repaint();
    }

    @Override
    public void mouseExited(MouseEvent event) {
        ((JLabel) event.getSource()).setCursor(Cursor.getDefaultCursor());
        drawLineFlag = false;
        this.revalidate();
        this.repaint();

    }

    @Override
    public void mousePressed(MouseEvent e) {

    }

    @Override
    public void mouseReleased(MouseEvent e) {
        drawLineFlag = false;

    }

    private void openLink() {
        String url = linkUrl;

        try {
            // Parsing only tests the form: a string without a scheme, such as a relative path,
            // throws, and is then added to the end of the endpoint from DesktopClientProperties.
            new URL(url);
        } catch (MalformedURLException e) {
            url = DesktopClientProperties.getWebAppEndpoint() + linkUrl;
        }
        log.fine("url: " + url);

        try {

            BrowserControl.displayURL(url);
        } catch (IOException e) {
            // The dialog is placed over the label's container, not the label itself.
            MJOptionPane.showMessageDialog(
                    this.getParent(),
                    e.getMessage(),
                    MessageResources.GENERAL_EXCEPTION,
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    public boolean isFocusable() {
        return true;
    }

    /**
     * Adds the specified action listener to receive action events from this
     * label. When the label is clicked, an action event is fired instead of
     * opening the link.
     * 
     * @param l
     *            the action listener.
     */
    public synchronized void addActionListener(ActionListener l) {
        // Once this returns, activation no longer opens the link; removing every listener brings
        // the chain back to null and restores the link.
        this.actionListener = AWTEventMulticaster.add(actionListener, l);
    }

    /**
     * Removes the specified action listener so that it no longer receives
     * action events from this label.
     * 
     * @param l
     *            the action listener.
     */
    public synchronized void removeActionListener(ActionListener l) {
        this.actionListener = AWTEventMulticaster.remove(actionListener, l);
    }

    public boolean isDrawLineFlag() {
        return drawLineFlag;
    }

    public void setDrawLineFlag(boolean mouseovered) {
        this.drawLineFlag = mouseovered;
    }

    public ActionListener getActionListener() {
        return actionListener;
    }

}
