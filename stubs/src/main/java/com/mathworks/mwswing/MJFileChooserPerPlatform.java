/*
 * Stand-in for the host's platform file chooser: a JFileChooser that remembers how its last dialog
 * ended. Only the members this project calls.
 */
package com.mathworks.mwswing;

import java.awt.Component;
import java.io.File;
import javax.swing.JFileChooser;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileFilter;

public class MJFileChooserPerPlatform extends JFileChooser {
    private int fState = CANCEL_OPTION;
    private boolean fFileMustExist;

    public void setFileMustExist(boolean mustExist) {
        fFileMustExist = mustExist;
    }

    public void setAllowMacBundles(boolean allow) {
        // no bundles outside the Mac
    }

    public void addChoosableFileFilters(FileFilter[] filters) {
        for (FileFilter filter : filters) {
            addChoosableFileFilter(filter);
        }
        setFileFilter(getAcceptAllFileFilter());
    }

    @Override
    public int showOpenDialog(Component parent) {
        fState = super.showOpenDialog(parent);
        return fState;
    }

    @Override
    public int showSaveDialog(Component parent) {
        fState = super.showSaveDialog(parent);
        return fState;
    }

    @Override
    public void approveSelection() {
        if (fFileMustExist) {
            File[] files = isMultiSelectionEnabled() ? getSelectedFiles() : new File[] {getSelectedFile()};
            for (File file : files) {
                if (file == null || !file.exists()) {
                    return;
                }
            }
        }
        super.approveSelection();
    }

    /** Shows the open dialog, then tells the listener it closed. */
    public void showOpenDialog(Component parent, ChangeListener listener) {
        showOpenDialog(parent);
        listener.stateChanged(new ChangeEvent(this));
    }

    public int getState() {
        return fState;
    }
}
