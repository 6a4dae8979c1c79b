/*
 * Stand-in for the installer library's native machine query: answered from the running JVM.
 * Only the members this project calls.
 */
package com.mathworks.instutil;

public class MachineInfo implements Machine {

    public MachineInfo(String nativeLibraryPath) {
    }

    /** The login name of the user running the program. */
    public String getUName() {
        return System.getProperty("user.name");
    }
}
