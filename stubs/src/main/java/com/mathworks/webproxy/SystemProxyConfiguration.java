/* Stand-in for the host's proxy configuration taken from the system: the JVM's proxy selector. */
package com.mathworks.webproxy;

import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;

public class SystemProxyConfiguration implements ProxyConfiguration {
    private final ProxySelector fSelector;

    SystemProxyConfiguration(ProxySelector selector) {
        fSelector = selector;
    }

    public Proxy findProxyForURL(URL url) {
        try {
            List<Proxy> proxies = fSelector.select(url.toURI());
            return proxies.isEmpty() ? Proxy.NO_PROXY : proxies.get(0);
        } catch (URISyntaxException | IllegalArgumentException e) {
            return Proxy.NO_PROXY;
        }
    }

    public void accept(ProxyConfigurationVisitor visitor) {
        visitor.visit(this);
    }
}
