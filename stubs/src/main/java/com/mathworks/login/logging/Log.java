/* Stand-in for the host login library's log: a java.util.logging logger. Only the members this project calls. */
package com.mathworks.login.logging;

import java.util.logging.Logger;

public final class Log {
    private static final Log INSTANCE = new Log();

    private Log() {
    }

    public static Log getInstance() {
        return INSTANCE;
    }

    public Logger getLogger() {
        return Logger.getLogger("login");
    }
}
