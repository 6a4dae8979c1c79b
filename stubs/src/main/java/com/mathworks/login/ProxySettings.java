/* Stand-in for the host login library's proxy settings. Only the members this project calls. */
package com.mathworks.login;

public class ProxySettings {
    private final String fHost;
    private final int fPort;
    private final String fUsername;
    private final String fPassword;

    public ProxySettings(String host, int port, String username, String password) {
        fHost = host;
        fPort = port;
        fUsername = username;
        fPassword = password;
    }

    public String getHost() {
        return fHost;
    }

    public int getPort() {
        return fPort;
    }

    public String getUsername() {
        return fUsername;
    }

    public String getPassword() {
        return fPassword;
    }

    public boolean hasValidProxySettings() {
        return fHost != null && fHost.length() > 0 && fPort != -1;
    }

    public boolean hasValidAuthenticationSettings() {
        return fUsername != null && fUsername.length() > 0 && fPassword != null && fPassword.length() > 0;
    }
}
