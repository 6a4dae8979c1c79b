/*
 * Turns the default proxy configuration into a ProxySettings for a given web-service endpoint URL.
 * adaptProxyConfiguration builds the default configuration from the system proxy settings and
 * passes a visitor to it. The configuration then calls back the visit overload that matches its
 * concrete type. The visitor asks for the proxy chosen for the endpoint URL and records the
 * result, and the adapter returns whatever the visitor holds, which may be null.
 */
package com.mathworks.webintegration.supportrequest;

import com.mathworks.webproxy.PropertiesProxyConfiguration;
import com.mathworks.webproxy.ProxyConfiguration;
import com.mathworks.webproxy.ProxyConfigurationVisitor;
import com.mathworks.webproxy.SystemProxyConfiguration;
import com.mathworks.webproxy.WebproxyFactory;

import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URL;

public class DefaultProxyConfigurationToProxySettingsAdapter implements ProxyConfigurationToProxySettingsAdapter {
    private String fWsEndpoint;

    public DefaultProxyConfigurationToProxySettingsAdapter(String wsEndpoint) {
        fWsEndpoint = wsEndpoint;
    }

    /**
     * Returns null in two cases: when the endpoint string is not a valid URL, and when no proxy is
     * chosen for it, because the visitor's field then stays unset.
     */
    public ProxySettings adaptProxyConfiguration() {
        try {
            final ProxyConfiguration proxyConfiguration =
                    WebproxyFactory.createDefaultProxyConfiguration(WebproxyFactory.createSystemProxySettings());
            final SRProxyConfigurationVisitor visitor = new SRProxyConfigurationVisitor(new URL(fWsEndpoint));
            proxyConfiguration.accept(visitor);
            return visitor.getProxySettings();
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * The visitor is created for one URL and used once. Its single field holds the outcome of
     * whichever visit overload the configuration called.
     */
    private class SRProxyConfigurationVisitor implements ProxyConfigurationVisitor {
        private final URL iUurl;
        private ProxySettings iProxySettings;

        private SRProxyConfigurationVisitor(URL iUurl) {
            this.iUurl = iUurl;
        }

        /**
         * Property-based configurations carry credentials, so the result includes the user name
         * and password from getPasswordAuthentication.
         */
        public void visit(PropertiesProxyConfiguration configuration) {
            final Proxy proxy = configuration.findProxyForURL(iUurl);
            if (isProxy(proxy)) {
                this.iProxySettings = createProxySettingsWithCredentials(proxy, configuration.getPasswordAuthentication());
            }
        }

        /**
         * System configurations produce host and port only, without credentials.
         */
        public void visit(SystemProxyConfiguration configuration) {
            final Proxy proxy = configuration.findProxyForURL(iUurl);
            if (isProxy(proxy)) {
                this.iProxySettings = createProxySettings(proxy);
            }
        }

        /**
         * A direct connection is represented by Proxy.NO_PROXY. Anything else is treated as a
         * proxy to record.
         */
        private boolean isProxy(final Proxy aProxy) {
            return !aProxy.equals(Proxy.NO_PROXY);
        }

        private ProxySettings createProxySettings(Proxy aProxy) {
            // The proxy address is cast to InetSocketAddress to read its host name and port.
            final InetSocketAddress isa = (InetSocketAddress) aProxy.address();
            return new ProxySettings(isa.getHostName(), isa.getPort());
        }

        private ProxySettings createProxySettingsWithCredentials(Proxy aProxy, PasswordAuthentication auth) {
            final InetSocketAddress isa = (InetSocketAddress) aProxy.address();
            // The password arrives as a char array and is turned into a String for ProxySettings.
            return new ProxySettings(isa.getHostName(), isa.getPort(), auth.getUserName(), new String(auth.getPassword()));
        }

        private ProxySettings getProxySettings() {
            return iProxySettings;
        }
    }
}
