/*
 * Stand-in for the host's multi-line label: a read-only, wrapping, transparent text area.
 */
package com.mathworks.mwswing;

import javax.swing.JTextArea;
import javax.swing.UIManager;

public class MJMultilineLabel extends JTextArea {
    private int maxWidth;

    public MJMultilineLabel(String text, boolean wrapAtWords) {
        super(text);
        setEditable(false);
        setFocusable(false);
        setOpaque(false);
        setLineWrap(true);
        setWrapStyleWord(wrapAtWords);
        setFont(UIManager.getFont("Label.font"));
        setBorder(null);
    }

    /** Wraps the text at this width (pixels). */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        revalidate();
    }

    public java.awt.Dimension getPreferredSize() {
        if (maxWidth > 0) {
            setSize(maxWidth, Short.MAX_VALUE);
            java.awt.Dimension d = super.getPreferredSize();
            return new java.awt.Dimension(Math.min(d.width, maxWidth), d.height);
        }
        return super.getPreferredSize();
    }
}
