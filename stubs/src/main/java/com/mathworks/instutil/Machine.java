/*
 * Stand-in for the installer library's machine description. Only the members this project calls.
 */
package com.mathworks.instutil;

public interface Machine {
}
