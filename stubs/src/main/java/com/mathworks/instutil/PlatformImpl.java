/*
 * Stand-in for the installer library's platform query: the native folder is bin/<os.arch> under
 * the root; no security override; the architecture folder name of the running JVM.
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

    public String getArchString() {
        String os = System.getProperty("os.name").toLowerCase();
        String bits = System.getProperty("os.arch").contains("64") ? "64" : "32";
        if (os.contains("windows")) {
            return "win" + bits;
        }
        if (os.contains("mac")) {
            return "maci" + bits;
        }
        return "64".equals(bits) ? "glnxa64" : "glnx86";
    }
}
