/*
 * Stand-in for the host's tear-off interface: a popup that can become a floating window.
 */
package com.mathworks.mde.functionbrowser;

public interface TearOffAble {
    void makeFloating();

    void floatingComplete();
}
