/* Stand-in for the host installer library's font-size scaling. Only the members this project calls. */
package com.mathworks.instutil;

public interface FontHandler {
    /** Scales a size in pixels, laid out for the standard 12-point font, to the current font. */
    int getSize(int size);
}
