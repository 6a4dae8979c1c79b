/*
 * Loads a properties file named by a system property once, at class load, and uses its DaoFactory
 * entry as a class name to build a plug-in object by reflection. checkPrefSet tells callers
 * whether that entry is present and non-empty before they call getPlugin, which creates the object
 * once and then reuses it. Properties can also be set or removed at run time.
 */
package com.mathworks.webintegration.checkforupdates.dao;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Miniature plug-in factory for loading custom DAO implementations
 */
final class DaoPluginFactory {
    private static final Logger log = Logger.getLogger(DaoPluginFactory.class.getName());
    private static final String SYSTEM_PROPERTY_PROPERTY_FILE_KEY = "com.mathworks.webintegration.checkforupdates.dao.DaoPluginFactory";
    private static final String IFACE_PREF_ID = "com.mathworks.webintegration.checkforupdates.dao.DaoFactory";
    private static final Properties props = new Properties();
    static {
        FileInputStream input = null;
        try {
            // If the system property is unset the path is null and opening it throws; the catch
            // below then leaves props empty, so no plug-in is configured.
            String propertyFileName = System.getProperty(SYSTEM_PROPERTY_PROPERTY_FILE_KEY);
            input = new FileInputStream(propertyFileName);
            props.load(input);
        } catch (Exception e) {
            log.fine("error retrieving system property '" + SYSTEM_PROPERTY_PROPERTY_FILE_KEY + "'");
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    log.fine("ignoring IOException " + e.getMessage());
                }
            }
        }
    }
    /**
     * Holds the first object built; later property changes do not replace it.
     */
    private static Object instance;

    private DaoPluginFactory() {}

    public static void setProperty(String key, String value) {props.setProperty(key, value); }
    public static String getProperty(String key) { return props.getProperty(key); }
    public static void removeProperty(String key) { props.remove(key); }

    public static Object getPlugin() {
        if (instance != null) {
            return instance;
        } else {
            String className = props.getProperty(IFACE_PREF_ID);
            // A missing entry is reported as an unchecked exception rather than a null.
            if (className == null) {
                throw new RuntimeException("implemenation not specified for " + IFACE_PREF_ID + " in DaoPluginFactory");
            }
            try {
                // Needs a public no-argument constructor; any reflective failure is rethrown with
                // the cause attached.
                instance = Class.forName(className).newInstance();
                log.info("Custom DaoFactory instantiated: " + instance);
                return instance;
            } catch (Exception e) {
                throw new RuntimeException(" factory unable to construct instance of " + IFACE_PREF_ID, e);
            }
        }
    }

    public static boolean checkPrefSet() {
        boolean valid = false;
        String className = props.getProperty(IFACE_PREF_ID);
        if (className != null && className.length() > 0) {
            valid = true;
        }
        log.fine("DaoPluginFactory preference valid?: " + valid);
        return valid;
    }

}
