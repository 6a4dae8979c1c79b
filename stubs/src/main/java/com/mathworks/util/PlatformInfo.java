/*
 * Stand-in for the host program's platform query class: answers from the running JVM's os.name
 * and os.arch. Only the members this project calls.
 */
package com.mathworks.util;

public final class PlatformInfo {
    private static final String OS = System.getProperty("os.name", "").toLowerCase();

    private PlatformInfo() {
    }

    public static boolean isWindows() {
        return OS.startsWith("windows");
    }

    public static boolean isWindowsVista() {
        return OS.startsWith("windows vista");
    }

    public static boolean isMacintosh() {
        return OS.startsWith("mac");
    }

    public static boolean isIntelMac() {
        return isMacintosh() && !System.getProperty("os.arch", "").startsWith("ppc");
    }

    public static boolean isLinux() {
        return OS.startsWith("linux");
    }

    private static boolean is64() {
        return System.getProperty("os.arch", "").contains("64");
    }

    public static boolean isWindows64() {
        return isWindows() && is64();
    }

    public static boolean isIntelMac64() {
        return isIntelMac() && is64();
    }

    public static boolean isLinux64() {
        return isLinux() && is64();
    }
}
