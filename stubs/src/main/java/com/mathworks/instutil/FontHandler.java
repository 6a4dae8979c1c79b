/*
 * Stand-in for the host installer's font handler: scales a size for the screen font.
 */
package com.mathworks.instutil;

public interface FontHandler {
    int getSize(int size);
}
