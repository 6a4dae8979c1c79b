/*
 * Stand-in for the installer library's platform query: the native folder is bin/<os.arch> under
 * the root; no security override.
 */
package com.mathworks.instutil;

import java.io.File;

public class PlatformImpl implements Platform {

    public String getNativeLibraryPath(String root) {
        return new File(new File(root, "bin"), System.getProperty("os.arch")).getPath();
    }

    public boolean getSecurityOverride(String root) {
        return false;
    }
}
