/*
 * Shows wrapped text as a hyperlink that is underlined only while the pointer is over it, and that
 * acts on a left click or on the Enter key. In init the label registers itself as its own mouse
 * and key listener. The hover handlers flip drawLineFlag and repaint, so paintComponent draws one
 * underline per wrapped line. Activation goes through activate. Listeners chained by
 * AWTEventMulticaster get an ActionEvent. With none registered, openLink prefixes linkUrl with the
 * web app endpoint when it is not an absolute URL and hands it to the browser.
 */
package com.mathworks.webintegration.fileexchange.ui.util;

import com.mathworks.mwswing.MJMultilineLabel;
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
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class FXIMMultilineLinkLabel extends MJMultilineLabel implements KeyListener, MouseListener {
    private static final Logger log = Logger.getLogger(FXIMLinkLabel.class.getName());

    /**
     * Target URL of the link
     */
    private String linkUrl;

    /**
     * Flag to draw the underline
     */
    private boolean drawLineFlag = false;

    /**
     * Listeners
     */
    private ActionListener actionListener = null;

    /**
     * The text doubles as the tooltip; url may be absolute or relative to the web app endpoint, as
     * openLink decides on activation.
     */
    public FXIMMultilineLinkLabel(final String text, final String url, final Font font, final boolean codeToolTip) {
        super(text, codeToolTip);
        init();
        linkUrl = url;
        setToolTipText(text);
        setFont(font);

    }

    /**
     * The useCodeToolTip argument is not passed on, since true always goes to the superclass, and
     * no URL is stored, so linkUrl stays null for labels built this way.
     */
    public FXIMMultilineLinkLabel(final String labelKey, final Font font, final boolean useCodeToolTip) {
        super(labelKey, true);
        init();
        setText(labelKey);
        setToolTipText(labelKey);
        setFont(font);
    }

    /**
     * Focusability plus the key listener let Enter activate the link; the label is non-opaque so
     * the parent's background shows behind the text.
     */
    private void init() {
        setFocusable(true);
        setForeground(UIConstants.TAG_CLOUD_FONT_COLOR);
        addMouseListener(this);
        addKeyListener(this);
        setOpaque(false);
        repaint();
    }

    @Override
    public void paintComponent(final Graphics g) {
        super.paintComponent(g);

        final Graphics2D g2 = (Graphics2D) g;
        final Dimension d = getSize();
        final int w = d.width;
        final int h = d.height;
        g2.setColor(UIConstants.TAG_CLOUD_FONT_COLOR);

        final FontMetrics metrics = g.getFontMetrics(getFont());
        // Width of the whole text on one line, compared below with the component width to decide
        // whether the text has wrapped.
        final int nw = metrics.stringWidth(getText());
        final int lineHeight = (int) metrics.getStringBounds(getText(), g).getHeight();

        g2.setStroke(new BasicStroke(1));

        // Draw line only when the mouse is hovering over the hyperlink
        if (drawLineFlag) {
            // Separate underline at the end of each line.

            // Cases:
            // 1) Single line
            // 2) Multiple lines
            if (stringWrap(getWidth(), nw)) {
                final ArrayList<Integer> lineWidth = getLineWidthList(getText(), metrics, getWidth());
                // Rows are assumed to be 15 pixels apart, whatever the font metrics; each
                // underline sits 2 pixels above its row's bottom, or 3 for the last row. With
                // three rows the lines fall at y = 13, 28 and 42.
                final int lineOffset = 15;
                int count = 1;
                for (final int width : lineWidth) {
                    if (count == lineWidth.size()) {
                        g2.drawLine(0, lineOffset * count - 3, width, lineOffset * count - 3);
                    } else {
                        g2.drawLine(0, lineOffset * count - 2, width, lineOffset * count - 2);
                    }
                    count++;
                }
            } else {
                // For a single line the underline is placed from the vertical centre: with h = 20
                // and a font height of 16, startPoint is 18 and the line runs at y = 16 from x = 0
                // to the text width.
                final int startPoint = h / 2 + metrics.getHeight() / 2;
                g2.drawLine(0, startPoint - 2, nw, startPoint - 2);
            }
        }
    }

    /****************
     * Keylistener methods
     ****************/
    public void keyTyped(final KeyEvent e) {
        // do Nothing
    }

    public void keyPressed(final KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            activate();
        }
    }

    public void keyReleased(final KeyEvent e) {
        // do Nothing
    }

    /****************
     * MouseListener methods
     *****************/
    public void mouseClicked(final MouseEvent e) {
        // Only the left button acts, the same as Enter.
        if (e.getButton() == MouseEvent.BUTTON1) {
            activate();
        }
    }

    /**
     * A registered listener replaces the default browser opening rather than adding to it.
     */
    private void activate() {
        if (actionListener != null) {
            final ActionEvent actionEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
                    "LINK CLICKED");
            actionListener.actionPerformed(actionEvent);
        } else {
            openLink();
        }
    }

    public void mouseEntered(final MouseEvent e) {
        // This listener is only added to the label itself in init, so the cast holds; revalidate
        // and repaint make paintComponent run again with the flag set, which draws the underline.
        final MJMultilineLabel l = (MJMultilineLabel) e.getSource();
        l.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        drawLineFlag = true;
        revalidate();
        repaint();
    }

    public void mouseExited(final MouseEvent e) {
        final MJMultilineLabel l = (MJMultilineLabel) e.getSource();
        l.setCursor(Cursor.getDefaultCursor());
        drawLineFlag = false;
        revalidate();
        repaint();
    }

    public void mousePressed(final MouseEvent e) {
        // do Nothing
    }

    public void mouseReleased(final MouseEvent e) {
        // do Nothing
    }

    /****************
     * Open Link methods
     *****************/
    private void openLink() {
        // new URL serves only as a check: a MalformedURLException means linkUrl is taken as
        // relative and appended to the web app endpoint; otherwise it is opened as given.
        String aURL = linkUrl;
        try {
            new URL(aURL);
        } catch (final MalformedURLException ex) {
            aURL = DesktopClientProperties.getWebAppEndpoint() + linkUrl;
        }

        FXIMMultilineLinkLabel.log.fine("url: " + aURL);

        try {
            BrowserControl.displayURL(aURL);
        } catch (final IOException ex) {
            // Browser failures are shown in an error dialog over the parent instead of being
            // thrown to the event handler.
            MJOptionPane.showMessageDialog(getParent(), ex.getMessage(),
                    MessageResources.GENERAL_EXCEPTION,
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    @Override
    public boolean isFocusable() {
        // Always true, so the label can still take focus for Enter even if setFocusable(false) is
        // called later.
        return true;
    }

    /**********************************
     * Action Listener implementation
     ***********************************/
    public synchronized void addActionListener(final ActionListener listener) {
        // The field stays null until the first add; removing the last listener makes it null
        // again, and activate then falls back to opening the link.
        actionListener = AWTEventMulticaster.add(actionListener, listener);
    }

    public synchronized void removeActionListener(final ActionListener listener) {
        actionListener = AWTEventMulticaster.remove(actionListener, listener);
    }

    /****************
     * Private utility methods
     *****************/

    /**
     * Utility method to check if the string needs wrapping.
     */
    private static boolean stringWrap(final int width, final int lineWidth) {
        boolean wrap = false;
        // True only when the text is strictly wider than the component; equal widths count as a
        // single line.
        if (lineWidth > width) {
            wrap = true;
        }
        return wrap;
    }

    /**
     * Greedy word wrap: space-separated tokens are joined while the joined text stays narrower
     * than width. Each line's pixel width is then split into full-width pieces plus a remainder,
     * giving one entry per underline to draw.
     */
    private static ArrayList<Integer> getLineWidthList(final String text, final FontMetrics metrics, final int width) {
        /* First we tokenize the string */
        final ArrayList<Integer> finalLineWidthList = new ArrayList<Integer>();
        final StringTokenizer tokenizer = new StringTokenizer(text, " ");
        final ArrayList<String> newTagList = new ArrayList<String>();
        StringBuffer buff = new StringBuffer();
        int count = 0;
        String s = "";
        // The inner loop consumes every remaining token, so for text of two or more tokens the
        // outer body runs once; text of exactly one token adds nothing and an empty list is
        // returned.
        final int totalTokens = tokenizer.countTokens();

        while (tokenizer.hasMoreTokens()) {
            if (s == null || "".equalsIgnoreCase(s)) {
                s = tokenizer.nextToken();
            }

            count++;


            if (count < totalTokens) {
                buff.append(s);
                while (count < totalTokens) {
                    final String tempString = " " + tokenizer.nextToken();

                    // The test is strictly less than width. With width 100, if "aa bb" measures 60
                    // and "aa bb cc" 110, then "aa bb" is stored as a line and "cc" starts the
                    // next.
                    if (metrics.stringWidth(buff.toString() + tempString) < width) {
                        buff.append(tempString);
                        count++;
                    } else {
                        newTagList.add(buff.toString());
                        s = tempString.trim();
                        buff = new StringBuffer();
                        buff.append(tempString.trim());
                        count++;
                    }
                }
                newTagList.add(buff.toString());
            }
        }

        for (final String token : newTagList) {
            int totalWidth = metrics.stringWidth(token);
            // A line wider than width, such as one long word, is cut into full widths: with width
            // 100, line widths 90 and 250 give 90, 100, 100 and 50.
            final int completeLines = totalWidth / width;
            totalWidth = totalWidth % width;
            if (completeLines > 0) {
                for (int i = 0; i < completeLines; i++) {
                    finalLineWidthList.add(width);
                }
            }
            if (totalWidth > 0) {
                finalLineWidthList.add(totalWidth);
            }
        }
        return finalLineWidthList;
    }
}
