/*
 * Stand-in for the host's Swing dialog: a JDialog that can name the component that gets the
 * focus when it opens. Only the members this project calls.
 */
package com.mathworks.mwswing;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JDialog;

public class MJDialog extends JDialog {
    private Component fFocusTarget;

    public MJDialog() {
        init();
    }

    public MJDialog(Frame owner) {
        super(owner);
        init();
    }

    public MJDialog(Dialog owner) {
        super(owner);
        init();
    }

    public MJDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        init();
    }

    public MJDialog(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
        init();
    }

    public MJDialog(Window owner, String title) {
        super(owner, title);
        init();
    }

    private void init() {
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                if (fFocusTarget != null) {
                    fFocusTarget.requestFocusInWindow();
                }
            }
        });
    }

    /** Escape hides the dialog the way its window close does. */
    public void setCloseOnEscapeEnabled(boolean enabled) {
        javax.swing.KeyStroke escape = javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0);
        javax.swing.InputMap keys = getRootPane().getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW);
        if (!enabled) {
            keys.remove(escape);
            return;
        }
        keys.put(escape, "closeOnEscape");
        getRootPane().getActionMap().put("closeOnEscape", new javax.swing.AbstractAction() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                setVisible(false);
            }
        });
    }

    public void setFocusTarget(Component target) {
        fFocusTarget = target;
    }
}
