/* Stand-in for the host's connector: in the stand-in host it is up from the start. Only the members this project calls. */
package com.mathworks.matlabserver.connector.api;

public final class Connector {
    private Connector() {
    }

    public static boolean isRunning() {
        return true;
    }
}
