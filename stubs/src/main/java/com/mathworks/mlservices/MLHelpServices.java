/*
 * Stand-in for the host's help browser. The stand-in host ships no help pages, so showing a topic
 * only reports which one was asked for. Only the members this project calls.
 */
package com.mathworks.mlservices;

import com.mathworks.jmi.Matlab;
import java.io.File;

public final class MLHelpServices {
    private MLHelpServices() {
    }

    public static String getMapfileName(String product, String name) {
        return new File(Matlab.matlabRoot(), "help" + File.separator + product + File.separator + name + ".map").getPath();
    }

    public static void displayTopic(String mapFile, String topic) {
        cshDisplayTopic(mapFile, topic);
    }

    public static void cshSetLocation(int x, int y) {
    }

    public static void cshDisplayTopic(String mapFile, String topic) {
        System.err.println("help: no help pages in the stand-in host (" + mapFile + ", " + topic + ")");
    }
}
