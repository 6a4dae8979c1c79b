/*
 * Stand-in for the host desktop: tells its client listeners when one of the host's frames becomes
 * the active window again (its tool, the client, is activated), naming the frame's content.
 */
package com.mathworks.mde.desk;

import com.mathworks.mwswing.desk.DTClientEvent;
import com.mathworks.mwswing.desk.DTClientListener;
import java.awt.KeyboardFocusManager;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.swing.JFrame;

public final class MLDesktop {
    private static MLDesktop instance;
    private final List<DTClientListener> listeners = new CopyOnWriteArrayList<DTClientListener>();

    private MLDesktop() {
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("activeWindow", e -> {
            if (e.getNewValue() instanceof JFrame) {
                DTClientEvent event = new DTClientEvent(((JFrame) e.getNewValue()).getContentPane());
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
