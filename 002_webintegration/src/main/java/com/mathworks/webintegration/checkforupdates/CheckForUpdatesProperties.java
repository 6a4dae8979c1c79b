package com.mathworks.webintegration.checkforupdates;

import com.mathworks.jmi.Matlab;
import com.mathworks.services.Prefs;

/**
 * User Preferences for the MathWorks Check For Updates feature.
 * 
 * Most values are externalized from the code so that they may be
 * changed via user preference.
 */

public final class CheckForUpdatesProperties {

    /** Do not allow instantiation */
    private CheckForUpdatesProperties() { }
    
    /**
     * Whether or not the Check For Updates feature is enabled.
     */
    private static final String baseKey =
            "com.mathworks.webintegration.checkforupdates.CheckForUpdates";
    /**
     * Every key shares the same prefix, so a user preference is named by appending a suffix such
     * as ".enabled" to the fully qualified class name.
     */
    private static final String enabledPropertyKey = baseKey + ".enabled";
    /**
     * Read once when the class initializes; a preference changed later is not seen until the class
     * is loaded again. Defaults to enabled.
     */
    public static final boolean ENABLED = Prefs.getBooleanPref(
            enabledPropertyKey, true);
    
    /**
     * Interface identifier used to identify the MATLAB user agent installed
     * on the end user's machine. Useful for service providers to identify
     * the MATLAB version running on the user's machine.
     */
    private static final String clientStringKey = baseKey + ".clientString";
    //RELEASE-SPECIFIC:
    public static final String CLIENT_STRING = Prefs.getStringPref(
            clientStringKey, "MDC4U-R2009a");
    
    /**
     * The URL of the web service used to check for available upgrades.
     * Defaults to <code>null</code>.
     */
    private static final String upgradeWsKey = baseKey + ".availableUpgradesWsEndpoint";
    /**
     * A null default means the endpoint must come from a preference; the null is passed straight
     * to the web service binding.
     */
    public static final String AVAILABLE_UPGRADES_WS_ENDPOINT = Prefs.getStringPref(
            upgradeWsKey,
            null);
    
    /**
     * The URL of the web service used to check for available updates.
     * Defaults to <code>null</code>.
     */
    private static final String updateWsKey = baseKey + ".availableUpdatesWsEndpoint";
    public static final String AVAILABLE_UPDATES_WS_ENDPOINT = Prefs.getStringPref(
            updateWsKey,
            null);
    
    /**
     * The URL of the web service used to retrieve descriptive content.
     * Defaults to <code>null</code>.
     */
    private static final String contentWsKey = baseKey + ".contentWsEndpoint";
    public static final String CONTENT_WS_ENDPOINT = Prefs.getStringPref(
            contentWsKey,
            null);
    
    /**
     * An alternate path to search for installed or installable products.  
     * Defaults to matlabRoot().
     */
    private static final String altPathKey = baseKey + ".altPath";
    /**
     * Falls back to the MATLAB root directory when no alternate path preference is set.
     */
    public static final String ALTERNATE_PATH = Prefs.getStringPref(
            altPathKey,
            Matlab.matlabRoot());
    
    /**
     * The default url used for the update or upgrade button in the 
     * notification window.
     */
    private static final String downloadUrlKey = baseKey + ".downloadUrl";
    public static final String DOWNLOAD_URL = Prefs.getStringPref(
            downloadUrlKey,
            "http://www.mathworks.com/pl_downloads");
    
    /**
     * Number of milliseconds to wait.
     */
    private static final String threadWaitKey = baseKey + ".threadWait";
    /**
     * Boxed Integer read with a default of 10000 milliseconds, that is ten seconds.
     */
    public static final Integer THREAD_WAIT = Prefs.getIntegerPref(
            threadWaitKey,
            10000);

}
