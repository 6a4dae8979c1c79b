/*
 * Returns a custom progress cursor picked per platform: the Mac image on Mac, the Windows image on
 * Windows, and the motif image everywhere else. All three cursors are built on the first getCursor
 * call from bundled GIFs, with the hotspot at the top-left corner. They are then kept in static
 * fields and reused on later calls.
 */
package com.mathworks.webintegration.fileexchange.ui.util;

import com.mathworks.util.PlatformInfo;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.ImageIcon;

public final class ProgressCursor {

    private final static String windowsImagePath = "/com/mathworks/webintegration/fileexchange/resources/progress-cursor-win_2.gif";

    private final static String macImagePath = "/com/mathworks/webintegration/fileexchange/resources/progress-cursor-mac_2.gif";

    private final static String motifImagePath = "/com/mathworks/webintegration/fileexchange/resources/progress-cursor-motif_2.gif";

    private static Cursor windowsCursor;

    private static Cursor macCursor;

    private static Cursor motifCursor;

    public static Cursor getCursor() {
        initializeIcons();
        if (PlatformInfo.isMacintosh())
            return macCursor;
        else if (PlatformInfo.isWindows())
            return windowsCursor;
        else
            return motifCursor;
    }

    private static void initializeIcons() {
        // Only windowsCursor is tested, because all three cursors are assigned together in this
        // block.
        if (windowsCursor == null) {
            // The leading slash makes getResource look the path up from the classpath root, not
            // relative to this class's package.
            ImageIcon wIcon = new ImageIcon(ProgressCursor.class.getResource(windowsImagePath));
            ImageIcon mIcon = new ImageIcon(ProgressCursor.class.getResource(macImagePath));
            ImageIcon m2Icon = new ImageIcon(ProgressCursor.class.getResource(motifImagePath));

            windowsCursor =
            Toolkit.getDefaultToolkit().createCustomCursor(wIcon.getImage(), new Point(0, 0), "MProgressCursor");
            macCursor =
            Toolkit.getDefaultToolkit().createCustomCursor(mIcon.getImage(), new Point(0, 0), "MProgressCursor");
            motifCursor =
            Toolkit.getDefaultToolkit().createCustomCursor(m2Icon.getImage(), new Point(0, 0), "MProgressCursor");

        }
    }

}
