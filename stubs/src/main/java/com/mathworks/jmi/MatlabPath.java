/*
 * Stand-in for the host command engine's path: the engine's current folder, which starts as the
 * program's working folder and which a "cd" sent to the engine changes.
 */
package com.mathworks.jmi;

import java.io.File;

public final class MatlabPath {
    private static volatile File current = new File(System.getProperty("user.dir"));

    private MatlabPath() {
    }

    public static File getCurrentDirectory() {
        return current;
    }

    static void setCurrentDirectory(File dir) {
        current = dir;
    }
}
