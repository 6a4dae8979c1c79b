/*
 * Stand-in for the host's proxy connection test: succeeds when no proxy is set or the proxy
 * accepts a connection. Only the members this project calls.
 */
package com.mathworks.net.transport;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.logging.Logger;

public class ProxyTestThread implements Runnable {
    private boolean fSuccess;
    private Logger fLogger = Logger.getLogger(ProxyTestThread.class.getName());

    public void setClientString(String client) {
    }

    public void setLogger(Logger logger) {
        fLogger = logger;
    }

    public void run() {
        MWTransportClientProperties props = MWTransportClientPropertiesFactory.create("http");
        if (props.getProxyHost().isEmpty()) {
            fSuccess = true;
            return;
        }
        try (Socket socket = new Socket()) {
            int port = props.getProxyPort().isEmpty() ? 80 : Integer.parseInt(props.getProxyPort());
            socket.connect(new InetSocketAddress(props.getProxyHost(), port), 5000);
            fSuccess = true;
        } catch (IOException | NumberFormatException e) {
            fLogger.warning("proxy test: " + e);
            fSuccess = false;
        }
    }

    public boolean isSuccess() {
        return fSuccess;
    }
}
