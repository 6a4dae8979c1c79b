/*
 * Stand-in for the host's Swing action helpers. Only the members this project calls.
 */
package com.mathworks.mwswing;

import javax.swing.Action;

public final class ActionUtils {

    private ActionUtils() {
    }

    public static void setName(Action action, String name, boolean mnemonic) {
        action.putValue(Action.NAME, name);
    }
}
