/* Stand-in for the host login library's proxy adapter type. Only the members this project calls. */
package com.mathworks.login;

public interface ProxyConfigurationToProxySettingsAdapter {
    ProxySettings adaptProxyConfiguration();
}
