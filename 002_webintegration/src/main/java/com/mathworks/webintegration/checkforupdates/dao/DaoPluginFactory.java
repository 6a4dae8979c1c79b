package com.mathworks.webintegration.checkforupdates.dao;

import com.mathworks.util.ClassLoaderBridge;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Static property-based plugin factory used to instantiate instances 
 * of implementers of the dao interfaces.  This factory can be configured
 * with properties of the form:
 * 
 * <pre><code>com.mathworks.webintegration.checkforupdates.dao.DaoFactory=</pre></code>
 *
 */

final class DaoPluginFactory {

    private static final Logger log = Logger.getLogger(DaoPluginFactory.class.getName());

    /** 
     * System property key used to configure pathname of a properties file used
     * to configure this factory.
     * 
     */
    private static final String SYSTEM_PROPERTY_PROPERTY_FILE_KEY =
        "com.mathworks.webintegration.checkforupdates.dao.DaoPluginFactory";

    private static final String IFACE_PREF_ID =
        "com.mathworks.webintegration.checkforupdates.dao.DaoFactory";

    /** Backing store for properties */
    private static final Properties props = new Properties();
    
    /** Instance of DaoFactory */
    private static Object instance;
    
    /*
     * Static block to initialize the factory.
     */
    static {
        // Any failure here, including an unset system property giving a null filename, is logged
        // at fine level and leaves the properties empty instead of failing class initialization.
        FileInputStream fis = null;
        try {
            String filename = System.getProperty(SYSTEM_PROPERTY_PROPERTY_FILE_KEY);
            fis = new FileInputStream(filename);
            props.load(fis);
        } catch (final Exception e) {
            log.fine(
                    "error retrieving system property '"
                    + SYSTEM_PROPERTY_PROPERTY_FILE_KEY + "'");
        } finally {
            // The stream is closed in finally so it is released even when loading throws; a close
            // failure is only logged.
            if (fis != null) {
                try {
                    fis.close();
                } catch (final IOException ioe) {
                    log.fine("ignoring IOException " + ioe.getMessage());
                }
            }
        }
    }


    /**
     * Sets a property value in this factory.
     * 
     * @param key the property key
     * @param value the property value
     */
    public static void setProperty(final String key,
                                   final String value) {
        // Changes after getPlugin has already built an instance have no effect, because the
        // instance is cached and never rebuilt.
        props.setProperty(key, value);
    }


    /**
     * Gets a property value from this factory.
     * 
     * @param key the property key
     * @return the property value, or <code>null</code>
     * if not set.
     */
    public static String getProperty(final String key) {
        return props.getProperty(key);
    }


    /**
     * Removes a property key and value from this factory.
     * 
     * @param key the property key
     */
    public static void removeProperty(final String key) {
        props.remove(key);
    }

    /**
     * Retrieves the plugin object specified in 
     * <code>com.mathworks.webintegration.checkforupdates.dao.DaoFactory</code> property in
     * DaoPluginFactory.
     * 
     * @return Object the configured plugin
     * @throws RuntimeException if either the property is not set 
     * or if the factory is unable to construct an instance
     */
    public static Object getPlugin() {

      // Lazy creation without synchronization, so concurrent first calls may each construct an
      // instance and the last one assigned wins.
      if (instance != null) return instance;

      final String fqn = props.getProperty(IFACE_PREF_ID);

      // An unset implementation class is an error here, while checkPrefSet lets callers test for
      // that first without catching an exception.
      if (fqn == null) {
          throw new RuntimeException("implemenation not specified for "
              + IFACE_PREF_ID + " in DaoPluginFactory");
      }
      
      try {
        // The class is loaded by name through the bridge and needs an accessible no-argument
        // constructor; any failure is wrapped in a RuntimeException with the cause kept.
        instance = ClassLoaderBridge.findClass(fqn).newInstance();
        log.info("Custom DaoFactory instantiated: " + instance);
        return instance;
      } catch (final Exception e) {
        throw new RuntimeException(
                " factory unable to construct instance of " + IFACE_PREF_ID,
            e);
      }
    }

    
    /**
     * Method used to programatically determine if the DaoPluginFactory 
     * preference is set to a valid
     * value.
     * 
     * @return <code>true</code> if the preference is set to a valid value. 
     */
    public static boolean checkPrefSet() {
        boolean prefSet = false;
        
        final String fqn = props.getProperty(IFACE_PREF_ID);
        
        // An empty string counts as unset, as does a missing key.
        if (null != fqn && 0 < fqn.length())
            prefSet = true;
        
        log.fine("DaoPluginFactory preference valid?: " + prefSet);
        
        return prefSet;
    }
    
    /** Prevent instantiation */
    private DaoPluginFactory() {
      super();
    } // END constructor
}
