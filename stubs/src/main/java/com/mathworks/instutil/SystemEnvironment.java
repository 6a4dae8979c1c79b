/*
 * Stand-in for the installer library's environment access.
 */
package com.mathworks.instutil;

public class SystemEnvironment {
}
