/* Stand-in for the installer's platform query: the architecture folder name of the running JVM. */
package com.mathworks.instutil;

public class PlatformImpl {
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
