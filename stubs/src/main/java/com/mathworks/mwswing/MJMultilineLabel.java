/*
 * Stand-in for the host's multi-line label: a read-only, wrapping text area that looks like a
 * label. Only the members this project calls.
 */
package com.mathworks.mwswing;

import javax.swing.JTextArea;
import javax.swing.UIManager;

public class MJMultilineLabel extends JTextArea {
    public MJMultilineLabel(String text, boolean wrapWords) {
        super(text);
        setEditable(false);
        setOpaque(false);
        setLineWrap(true);
        setWrapStyleWord(wrapWords);
        setFont(UIManager.getFont("Label.font"));
        setBorder(null);
    }
}
