/*
 * Stand-in for the host login library's proxy settings: the support request package's own
 * ProxySettings under the host's name. Only the members this project calls.
 */
package com.mathworks.login;

public class ProxySettings extends com.mathworks.webintegration.supportrequest.ProxySettings {
    public ProxySettings(String host, int port, String username, String password) {
        super(host, port, username, password);
    }
}
