/*
 * Stand-in for the host program's command engine. Its root folder is the stand-in install named by
 * the system property "host.root" (default stubs/data/install). Only the members this project calls.
 */
package com.mathworks.jmi;

import java.io.File;

public class Matlab {

    public static String matlabRoot() {
        return new File(System.getProperty("host.root", "stubs/data/install")).getAbsolutePath();
    }

    public static boolean isMatlabAvailable() {
        return true;
    }

    public static boolean isDMLWorkerMode() {
        return false;
    }
}
