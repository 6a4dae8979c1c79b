/*
 * Stand-in for the host's Swing action base class: an AbstractAction with a component name.
 * Only the members this project calls.
 */
package com.mathworks.mwswing;

import javax.swing.AbstractAction;

public abstract class MJAbstractAction extends AbstractAction {

    public MJAbstractAction() {
        super();
    }

    public MJAbstractAction(String name) {
        super(name);
    }

    /** The frame that holds the event's source (through a popup's invoker), or null. */
    public static java.awt.Frame getFrame(java.awt.event.ActionEvent e) {
        Object source = e == null ? null : e.getSource();
        java.awt.Component c = source instanceof java.awt.Component ? (java.awt.Component) source : null;
        while (c != null && !(c instanceof java.awt.Frame)) {
            c = c instanceof javax.swing.JPopupMenu ? ((javax.swing.JPopupMenu) c).getInvoker() : c.getParent();
        }
        return (java.awt.Frame) c;
    }

    public void setComponentName(String name) {
        putValue("ComponentName", name);
    }
}
