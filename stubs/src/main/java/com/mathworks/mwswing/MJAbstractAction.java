/*
 * Stand-in for the host's Swing action base class: an AbstractAction with a component name.
 * Only the members this project calls.
 */
package com.mathworks.mwswing;

import javax.swing.AbstractAction;

public abstract class MJAbstractAction extends AbstractAction {

    public MJAbstractAction(String name) {
        super(name);
    }

    public void setComponentName(String name) {
        putValue("ComponentName", name);
    }
}
