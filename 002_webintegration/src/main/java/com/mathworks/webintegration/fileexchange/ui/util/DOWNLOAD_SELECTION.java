package com.mathworks.webintegration.fileexchange.ui.util;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * An enum indicating values for the selection of default options
 * upon download.
 */
public enum DOWNLOAD_SELECTION {
    /**
     * ZERO is handled the same as ONE by the download action.
     */
    ZERO(0),
    ONE(1), // Save to home
    TWO(2), // Save to current path
    THREE(3); // Choose folder

    /**
     * Maps the stored integer preference back to its constant; get returns null for a number
     * outside 0 to 3.
     */
    private static final Map<Integer, DOWNLOAD_SELECTION> lookup = new HashMap<Integer, DOWNLOAD_SELECTION>();
    static {
        for (DOWNLOAD_SELECTION d : EnumSet.allOf(DOWNLOAD_SELECTION.class)) {
            lookup.put(d.getSelection(), d);
        }
    }
    private int selection;

    DOWNLOAD_SELECTION(final int sel) {
        this.selection = sel;
    }

    public int getSelection() { return selection; }

    public static DOWNLOAD_SELECTION get(int selection) {
        return lookup.get(selection);
    }

}
