/*
 * Stand-in for the host's Swing library action: a plain AbstractAction that finds the frame of the
 * component an event came from.
 */
package com.mathworks.mwswing;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import javax.swing.AbstractAction;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public abstract class MJAbstractAction extends AbstractAction {
    public MJAbstractAction() {
        super();
    }

    /** The frame that holds the event's source (through a popup's invoker), or null. */
    public static Frame getFrame(ActionEvent e) {
        Object source = e == null ? null : e.getSource();
        Component c = source instanceof Component ? (Component) source : null;
        while (c != null && !(c instanceof Frame)) {
            c = c instanceof JPopupMenu ? ((JPopupMenu) c).getInvoker() : c.getParent();
        }
        if (c == null && source instanceof Component) {
            return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, (Component) source);
        }
        return (Frame) c;
    }
}
