/* Stand-in for the host's icon helpers: the stand-in screens run at one scale. Only the members this project calls. */
package com.mathworks.util;

import javax.swing.Icon;

public final class IconUtils {
    private IconUtils() {
    }

    public static Icon scaleForDPI(Icon icon) {
        return icon;
    }
}
