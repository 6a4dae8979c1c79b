/*
 * Stand-in for the installer library's platform query. Only the members this project calls.
 */
package com.mathworks.instutil;

public interface Platform {

    String getNativeLibraryPath(String root);

    boolean getSecurityOverride(String root);
}
