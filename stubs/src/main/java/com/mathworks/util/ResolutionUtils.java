/* Stand-in for the host's screen-resolution helpers: the stand-in screens run at one scale. Only the members this project calls. */
package com.mathworks.util;

public final class ResolutionUtils {
    private ResolutionUtils() {
    }

    public static int scaleSize(int size) {
        return size;
    }
}
