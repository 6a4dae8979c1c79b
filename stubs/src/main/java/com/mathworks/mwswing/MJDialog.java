/*
 * Stand-in for the host's Swing library dialog: the plain Swing JDialog that can close on Escape.
 */
package com.mathworks.mwswing;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class MJDialog extends JDialog {
    public MJDialog(Frame owner) {
        super(owner);
    }

    public MJDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
    }

    /** Escape hides the dialog the way its window close does. */
    public void setCloseOnEscapeEnabled(boolean enabled) {
        KeyStroke escape = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        if (!enabled) {
            getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).remove(escape);
            return;
        }
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(escape, "closeOnEscape");
        getRootPane().getActionMap().put("closeOnEscape", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
            }
        });
    }
}
