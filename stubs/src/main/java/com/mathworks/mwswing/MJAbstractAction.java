/*
 * Stand-in for the host's Swing action base class: an AbstractAction with a component name that
 * finds the frame of the component an event came from. Only the members this project calls.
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

    public MJAbstractAction(String name) {
        super(name);
    }

    public void setComponentName(String name) {
        putValue("ComponentName", name);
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
