/*
 * Stand-in for the installer library's printer. Only the members this project calls.
 */
package com.mathworks.instutil.wizard;

import java.awt.Component;

public interface Printer {

    void print(Component component);
}
