/*
 * Stand-in for the host desktop: tells its client listeners when a component of the host's
 * windows gains focus (the client activated).
 */
package com.mathworks.mde.desk;

import com.mathworks.mwswing.desk.DTClientEvent;
import com.mathworks.mwswing.desk.DTClientListener;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MLDesktop {
    private static MLDesktop instance;
    private final List<DTClientListener> listeners = new CopyOnWriteArrayList<DTClientListener>();

    private MLDesktop() {
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("permanentFocusOwner", e -> {
            if (e.getNewValue() instanceof Component) {
                DTClientEvent event = new DTClientEvent((Component) e.getNewValue());
                for (DTClientListener l : listeners) {
                    l.clientActivated(event);
                }
            }
        });
    }

    public static synchronized MLDesktop getInstance() {
        if (instance == null) {
            instance = new MLDesktop();
        }
        return instance;
    }

    public void addClientListener(DTClientListener listener) {
        listeners.add(listener);
    }

    public void removeClientListener(DTClientListener listener) {
        listeners.remove(listener);
    }
}
