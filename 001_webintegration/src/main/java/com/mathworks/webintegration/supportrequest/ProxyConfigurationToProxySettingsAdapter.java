/*
 * Produces the ProxySettings to use, or null when none apply.
 */
package com.mathworks.webintegration.supportrequest;

public interface ProxyConfigurationToProxySettingsAdapter {
    ProxySettings adaptProxyConfiguration();
}
