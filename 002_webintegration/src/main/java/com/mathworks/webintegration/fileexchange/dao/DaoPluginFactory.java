package com.mathworks.webintegration.fileexchange.dao;

import com.mathworks.util.ClassLoaderBridge;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 *  Factory class used to load the implementing class of {@link com.mathworks.webintegration.fileexchange.dao.DaoFactory}. 
 *  <p>
 *
 */
final class DaoPluginFactory
{
   private static final Logger log = Logger.getLogger(DaoPluginFactory.class.getName());
   private static final String SYSTEM_PROPERTY_PROPERTY_FILE_KEY = "com.mathworks.webintegration.fileexchange.dao.DaoPluginFactory";
   private static final String IFACE_PREF_ID = "com.mathworks.webintegration.fileexchange.dao.DaoFactory";
   private static final Properties props = new Properties();
   private static Object instance;

   /**
    * Runs once at class load. If the system property is unset or the file can't be read, the
    * failure is only logged at fine level and props stays empty, so getPlugin later throws for the
    * missing DaoFactory key.
    */
   static
   {
      FileInputStream fis = null;
      try
      {
         // property file containing preferences for the com.mathworks.webintegration.fileexchange.dao package
         final String propertyFileLocation =  System.getProperty(SYSTEM_PROPERTY_PROPERTY_FILE_KEY);
         fis = new FileInputStream(propertyFileLocation);
         props.load(fis);
      }
      catch (Exception e)
      {
         log.fine("error retrieving system property '" + SYSTEM_PROPERTY_PROPERTY_FILE_KEY + "'");
      }
      finally
      {
         // fis is still null when the property lookup or the open failed, so there is nothing to
         // close in that case.
         if(null != fis)
         {
            try{ fis.close(); } catch(IOException e) {log.fine("ignoring IOException " + e.getMessage());}
         }
      }
   }
   
   /**
    * Sets the preference implementing class for the interface
    * <p>
    * @param  key      fully qualified name of the interface
    * @param  value    fully qualified name of the implementing class
    */
   public static void setProperty(final String key, final String value)
   {
      // Changes made here are seen by later getPlugin calls only until the first successful
      // getPlugin, after which the cached instance is returned regardless of the preference.
      props.setProperty(key, value);
   }
   
   /**
    * Retrieves the implementing class for the interface
    * <p>
    * @param  key      fully qualified name of the interface
    */
   public static String getProperty(final String key)
   {
      return props.getProperty(key);
   }
   
   /**
    * Removes the implementing class for the interface
    * <p>
    * @param  key      fully qualified name of the interface
    */
   public static void removeProperty(final String key)
   {
      props.remove(key);
   }
   
   /**
    * Instantiates the implementing class set in the preferences for the 
    * {@link com.mathworks.webintegration.fileexchange.dao.DaoFactory} interface.
    * <p>
    */
   public static Object getPlugin()
   {
      // The first successful instance is cached for the life of the class. The check and
      // assignment are not synchronized, so concurrent first calls can each construct an instance.
      if( null != instance )
      {
         return instance;
      }
      
      final String preferredImpl = props.getProperty(IFACE_PREF_ID);
      
     // An empty string passes this check, unlike checkPrefSet, and then fails in the class lookup
     // below, surfacing as the wrapped RuntimeException.
     if (null == preferredImpl)
     {
        throw new RuntimeException("implemenation not specified for " + IFACE_PREF_ID + " in " + DaoPluginFactory.class.getSimpleName());
     }

     try
     {
        // Requires the named class to have an accessible no-argument constructor. Any lookup or
        // construction failure is rethrown with the cause attached, and instance stays null so the
        // next call retries.
        instance = ClassLoaderBridge.findClass(preferredImpl).newInstance();
        log.info("Custom DaoFactory instantiated: " + instance);
     }
     catch (final Exception e)
     {
        throw new RuntimeException(" factory unable to construct instance of " + IFACE_PREF_ID, e);
     }
     
     return instance;
   }
   
   
   /**
    * Checks whether the preference for the implementing class is set.
    * 
    * <p>
    * @return true if the preference value has a length greater than zero
    */
   public static boolean checkPrefSet()
   {
      final String prefId = props.getProperty(IFACE_PREF_ID);
      // An empty value counts as unset here, while getPlugin only rejects null.
      final boolean isSet = prefId != null && prefId.length() > 0;
      log.fine("DaoPluginFactory preference valid?: " + isSet);
      return isSet;
   }
   
   /**
    * Prevent public construction of this class
    */
   private DaoPluginFactory()
   {}
}
