/*
 * Loads a properties file once, at class load, from the path given by a system property, and uses
 * its DaoFactory entry to name a class to instantiate reflectively. checkPrefSet tells whether
 * that entry is non-empty. getPlugin creates the instance on its first call and caches it in a
 * static field. The property setters can change the entry at run time, but they do not replace an
 * instance that is already cached.
 */
package com.mathworks.webintegration.fileexchange.dao;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Logger;

final class DaoPluginFactory {

    private static final Logger log = Logger.getLogger(DaoPluginFactory.class.getName());

    private static final String SYSTEM_PROPERTY_PROPERTY_FILE_KEY =
            "com.mathworks.webintegration.fileexchange.dao.DaoPluginFactory";
    private static final String IFACE_PREF_ID =
            "com.mathworks.webintegration.fileexchange.dao.DaoFactory";

    private static final Properties props = new Properties();

    /**
     * Cached plugin, set on the first successful getPlugin call and returned unchanged afterwards.
     */
    private static Object instance = null;

    static {
        FileInputStream fis = null;
        try {
            String propertyFileName = System.getProperty(SYSTEM_PROPERTY_PROPERTY_FILE_KEY);
            // When the system property is missing, the null file name makes FileInputStream throw;
            // the exception is caught and props stays empty.
            fis = new FileInputStream(propertyFileName);
            props.load(fis);
        } catch (Exception e) {
            log.fine("error retrieving system property 'com.mathworks.webintegration.fileexchange.dao.DaoPluginFactory'");
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    log.fine("ignoring IOException " + e.getMessage());
                }
            }
        }
    }

    public static void setProperty(String key, String value) {
        props.setProperty(key, value);
    }

    public static String getProperty(String key) {
        return (props.getProperty(key));
    }

    public static void removeProperty(String key) {
        props.remove(key);
    }

    public static Object getPlugin() {
        if (instance != null) {
            return (instance);
        }
        // Only a null entry is rejected here; an empty name reaches Class.forName, fails there and
        // is rethrown wrapped in a RuntimeException.
        String implementationName = props.getProperty(IFACE_PREF_ID);
        if (implementationName == null) {
            throw new RuntimeException("implemenation not specified for " +
                                       IFACE_PREF_ID + " in DaoPluginFactory");
        }
        try {
            Class clazz = Class.forName(implementationName);
            // Needs an accessible no-argument constructor; any failure here, including a missing
            // constructor, is rethrown wrapped.
            instance = clazz.newInstance();
            log.info("Custom DaoFactory instantiated: " + instance);
            return (instance);
        } catch (Exception e) {
            throw new RuntimeException(" factory unable to construct instance of " +
                                       IFACE_PREF_ID, e);
        }
    }

    public static boolean checkPrefSet() {
        boolean prefSet = false;
        String implementationName = props.getProperty(IFACE_PREF_ID);
        // An empty string counts as unset, so an entry of "" gives false.
        if (implementationName != null && implementationName.length() > 0) {
            prefSet = true;
        }

        log.fine("DaoPluginFactory preference valid?: " + prefSet);
        return (prefSet);
    }

    private DaoPluginFactory(){
    }
}
