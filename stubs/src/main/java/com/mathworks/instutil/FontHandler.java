/*
 * Stand-in for the installer library's font scaling. Only the members this project calls.
 */
package com.mathworks.instutil;

public interface FontHandler {

    /** Scales a size in pixels given for a 12 point font to the current font. */
    int getSize(int size);
}
