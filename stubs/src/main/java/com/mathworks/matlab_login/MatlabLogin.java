/*
 * Stand-in for the host's sign-in service: the accounts are the lines "e-mail=password" of the
 * properties file named by the system property "host.accounts" (default
 * stubs/data/accounts.properties). Signing in with a known account and its password starts a
 * session with a new token; status listeners hear of every change. Only the members this project calls.
 */
package com.mathworks.matlab_login;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

public final class MatlabLogin {
    private static final Map<String, StatusUpdateListener> LISTENERS = new LinkedHashMap<String, StatusUpdateListener>();
    private static final Map<String, MATLABLoginLogoutHandler> LOGOUT_HANDLERS =
            new LinkedHashMap<String, MATLABLoginLogoutHandler>();
    private static LoginInfo sLoginInfo = new LoginInfo(false, null, null);

    private MatlabLogin() {
    }

    public static void initializeLoginServices() {
        // nothing to start: the accounts file is read on each sign-in
    }

    public static synchronized void addStatusUpdateListener(String key, StatusUpdateListener listener) {
        LISTENERS.put(key, listener);
    }

    public static synchronized LoginInfo isUserLoggedIn(int level, String service) {
        return sLoginInfo;
    }

    /**
     * Signs the account in when the accounts file gives it this password; returns the error text
     * otherwise, or null on success.
     */
    public static String login(String email, String password) {
        Properties accounts = new Properties();
        try (InputStream in = new FileInputStream(System.getProperty("host.accounts", "stubs/data/accounts.properties"))) {
            accounts.load(in);
        } catch (IOException e) {
            return "The sign-in service cannot read its accounts: " + e.getMessage();
        }
        if (email == null || password == null || !password.equals(accounts.getProperty(email.trim()))) {
            return "The e-mail address or password is not correct.";
        }
        setLoginInfo(new LoginInfo(true, UUID.randomUUID().toString(), email.trim()));
        return null;
    }

    public static void logout() {
        setLoginInfo(new LoginInfo(false, null, null));
        MATLABLoginLogoutHandler[] handlers;
        synchronized (MatlabLogin.class) {
            handlers = LOGOUT_HANDLERS.values().toArray(new MATLABLoginLogoutHandler[0]);
        }
        for (MATLABLoginLogoutHandler handler : handlers) {
            handler.logoutComplete();
        }
    }

    public static synchronized void registerLogoutHandler(String key, MATLABLoginLogoutHandler handler) {
        LOGOUT_HANDLERS.put(key, handler);
    }

    public static synchronized void unregisterLogoutHandler(String key) {
        LOGOUT_HANDLERS.remove(key);
    }

    private static void setLoginInfo(LoginInfo info) {
        StatusUpdateListener[] listeners;
        synchronized (MatlabLogin.class) {
            sLoginInfo = info;
            listeners = LISTENERS.values().toArray(new StatusUpdateListener[0]);
        }
        for (StatusUpdateListener listener : listeners) {
            listener.updateStatus();
        }
    }
}
