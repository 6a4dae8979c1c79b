/*
 * Stand-in for the host's Swing dialog: a JDialog that can name the component that gets the
 * focus when it opens and can close on Escape. Only the members this project calls.
 */
package com.mathworks.mwswing;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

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

    public void setFocusTarget(Component target) {
        fFocusTarget = target;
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
