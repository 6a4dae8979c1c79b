/*
 * Stand-in for the host's help browser services. The host's help system is not here: a topic is
 * logged as "<map file>#<topic>" and not shown.
 */
package com.mathworks.mlservices;

import java.util.logging.Logger;

public final class MLHelpServices {
    private static final Logger log = Logger.getLogger(MLHelpServices.class.getName());

    private MLHelpServices() {
    }

    public static String getMapfileName(String product, String map) {
        return product + "/" + map + ".map";
    }

    public static void displayTopic(String mapFile, String topic) {
        log.info("help topic " + mapFile + "#" + topic);
    }

    public static void cshSetLocation(int x, int y) {
    }

    public static void cshDisplayTopic(String mapFile, String topic) {
        log.info("help topic " + mapFile + "#" + topic);
    }
}
