/*
 * Stand-in for the host's platform file chooser: a Swing JFileChooser that reports the closing
 * to a listener; the state is the chooser's return value (0 = approved).
 */
package com.mathworks.mwswing;

import java.awt.Component;
import java.io.File;
import javax.swing.JFileChooser;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class MJFileChooserPerPlatform {
    private final JFileChooser chooser = new JFileChooser();
    private int state = JFileChooser.CANCEL_OPTION;

    public void showOpenDialog(Component parent, ChangeListener listener) {
        state = chooser.showOpenDialog(parent);
        listener.stateChanged(new ChangeEvent(this));
    }

    public int getState() {
        return state;
    }

    public File getSelectedFile() {
        return state == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
    }
}
