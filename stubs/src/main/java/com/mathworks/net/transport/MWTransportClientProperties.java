/*
 * Stand-in for the host's transport settings (proxy) handed to the web-service bindings: the proxy
 * host and port come from the JVM's "<protocol>.proxyHost" and "<protocol>.proxyPort" properties.
 */
package com.mathworks.net.transport;

public final class MWTransportClientProperties {
    private final String protocol;

    MWTransportClientProperties(String protocol) {
        this.protocol = protocol;
    }

    /** The proxy host, or null when none is set. */
    public String getProxyHost() {
        return System.getProperty(protocol + ".proxyHost");
    }

    /** The proxy port, or null when none is set. */
    public String getProxyPort() {
        return System.getProperty(protocol + ".proxyPort");
    }
}
