/*
 * Stand-in for the host's network client settings factory: the proxy settings are the JVM's
 * <protocol>.proxyHost, .proxyPort, .proxyUser and .proxyPassword system properties.
 */
package com.mathworks.net.transport;

public final class MWTransportClientPropertiesFactory {

    private MWTransportClientPropertiesFactory() {
    }

    public static MWTransportClientProperties create(String protocol) {
        return new MWTransportClientProperties(protocol);
    }
}
