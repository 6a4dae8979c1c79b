/*
 * Stand-in for the host's option pane: createDialog gives an MJDialog that closes when the pane
 * gets a value. Only the members this project calls.
 */
package com.mathworks.mwswing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class MJOptionPane extends JOptionPane {

    public MJOptionPane() {
    }

    public MJOptionPane(Object message, int messageType) {
        super(message, messageType);
    }

    public MJOptionPane(Object message, int messageType, int optionType) {
        super(message, messageType, optionType);
    }

    @Override
    public MJDialog createDialog(Component parent, String title) {
        Window owner = parent instanceof Window ? (Window) parent
                : parent == null ? null : SwingUtilities.getWindowAncestor(parent);
        final MJDialog dialog = new MJDialog(owner, title);
        dialog.setModal(true);
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().add(this, BorderLayout.CENTER);
        dialog.pack();
        dialog.setLocationRelativeTo(parent);
        addPropertyChangeListener(VALUE_PROPERTY, e -> {
            if (dialog.isVisible() && e.getNewValue() != UNINITIALIZED_VALUE) {
                dialog.setVisible(false);
            }
        });
        return dialog;
    }
}
