/* Stand-in for the host's factory of transport settings (see MWTransportClientProperties). */
package com.mathworks.net.transport;

public final class MWTransportClientPropertiesFactory {
    private MWTransportClientPropertiesFactory() {
    }

    public static MWTransportClientProperties create() {
        return create("http");
    }

    public static MWTransportClientProperties create(String protocol) {
        return new MWTransportClientProperties(protocol);
    }
}
