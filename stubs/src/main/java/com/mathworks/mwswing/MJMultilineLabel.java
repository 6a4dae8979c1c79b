/*
 * Stand-in for the host's multi-line label: a read-only, wrapping text area that looks like a
 * label. It asks for the width its longest line needs, at most its set width (or 360 pixels), and
 * the height the wrapped text needs there. Only the members this project calls.
 */
package com.mathworks.mwswing;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.text.View;

public class MJMultilineLabel extends JTextArea {
    private static final int WRAP_WIDTH = 360;
    private int maxWidth;

    /** A selectable label lets the user select and copy its text. */
    public MJMultilineLabel(String text, boolean selectable) {
        super(text);
        setEditable(false);
        setFocusable(selectable);
        if (!selectable) {
            setHighlighter(null);
        }
        setOpaque(false);
        setLineWrap(true);
        setWrapStyleWord(true);
        setFont(UIManager.getFont("Label.font"));
        setBorder(null);
    }

    /** Wraps the text at this width (pixels). */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        revalidate();
    }

    @Override
    public Dimension getPreferredSize() {
        FontMetrics metrics = getFontMetrics(getFont());
        int natural = 0;
        for (String line : getText().split("\n")) {
            natural = Math.max(natural, metrics.stringWidth(line) + 2);
        }
        int width = Math.min(natural, maxWidth > 0 ? maxWidth : getWidth() > 1 ? getWidth() : WRAP_WIDTH);
        View root = getUI().getRootView(this);
        root.setSize(width, Integer.MAX_VALUE);
        Insets insets = getInsets();
        return new Dimension(width + insets.left + insets.right,
                (int) Math.ceil(root.getPreferredSpan(View.Y_AXIS)) + insets.top + insets.bottom);
    }
}
