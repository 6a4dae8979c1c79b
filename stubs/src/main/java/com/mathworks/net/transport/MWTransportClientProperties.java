/*
 * Stand-in for the host's transport settings (proxy) handed to the web-service bindings: each
 * value comes from the JVM's "<protocol>.proxyHost", ".proxyPort", ".proxyUser" and
 * ".proxyPassword" properties, null when not set.
 */
package com.mathworks.net.transport;

public final class MWTransportClientProperties {
    private final String protocol;

    MWTransportClientProperties(String protocol) {
        this.protocol = protocol;
    }

    public String getProxyHost() {
        return System.getProperty(protocol + ".proxyHost");
    }

    public String getProxyPort() {
        return System.getProperty(protocol + ".proxyPort");
    }

    public String getProxyUser() {
        return System.getProperty(protocol + ".proxyUser");
    }

    public String getProxyPassword() {
        return System.getProperty(protocol + ".proxyPassword");
    }
}
