/* Stand-in for the host's screen-resolution scaling: sizes scale with the screen's dots per inch over 96. */
package com.mathworks.util;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

public final class ResolutionUtils {
    private ResolutionUtils() {
    }

    public static int scaleSize(int size) {
        if (GraphicsEnvironment.isHeadless()) {
            return size;
        }
        return Math.max(size, Math.round(size * Toolkit.getDefaultToolkit().getScreenResolution() / 96f));
    }
}
