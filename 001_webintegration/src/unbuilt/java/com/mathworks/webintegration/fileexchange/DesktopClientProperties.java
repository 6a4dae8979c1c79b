/*
 * Supplies the desktop File Exchange client's settings, each read from the MATLAB preference store
 * under a key that begins with BASE_KEY. The static final fields are read once, when the class
 * initializes, so changing a preference later leaves them unchanged until the class is loaded
 * again. The login token and tag visibility behave differently: setToken writes the preference and
 * the volatile field together, and isTagsVisible reads the preference on every call.
 */
package com.mathworks.webintegration.fileexchange;

import com.mathworks.jmi.Matlab;
import com.mathworks.services.Prefs;

public final class DesktopClientProperties {

	private static final String WS_LOGIN_TEST_ENDPOINT = "http://ws-test.example/loginws/services/Login";
	private static final String WS_FILEEXCHANGE_TEST_ENDPOINT = "http://ws-test.example/fxws/services/FileExchange";
	private static final String RFS_TEST_ENDPOINT = "http://files-test.example";
	
	/**
	 * Private so the class is used only through its static members.
	 */
	private DesktopClientProperties() {}
	
	//general properties
	private static final String BASE_KEY = "com.mathworks.webintegration.fileexchange.DesktopClient";
	private static final String WS_CONNECTION_TIMEOUT_KEY = BASE_KEY + ".wsConnectionTimeout";
	/**
	 * Falls back to 20000 when no preference is stored under this key.
	 */
	public static final Integer WS_CONNECTION_TIMEOUT =  Prefs.getIntegerPref(WS_CONNECTION_TIMEOUT_KEY, 20000);
	private static final String ENABLED_KEY = BASE_KEY + ".enabled";
	public static final boolean ENABLED =  Prefs.getBooleanPref(ENABLED_KEY, true);
	
	// Client string identifying the technology and release
	private static final String CLIENT_STRING_KEY = BASE_KEY + ".clientString";
	public static final String CLIENT_STRING = Prefs.getStringPref(CLIENT_STRING_KEY, "MDFX-R2008b");
	
	// URL for login Web Service
	private static final String LOGIN_WS_ENDPOINT_KEY  = BASE_KEY + ".loginWsEndpoint";
	/**
	 * With no stored preference this is the same URL as WS_LOGIN_TEST_ENDPOINT.
	 */
	public static final String LOGIN_WS_ENDPOINT  = Prefs.getStringPref(LOGIN_WS_ENDPOINT_KEY, "http://ws-test.example/loginws/services/Login");
	
	// URL for File Exchange Web Service
	private static final String FILE_EXCHANGE_WS_ENDPOINT_KEY = BASE_KEY + ".fileExchangeWsEndpoint";
	/**
	 * With no stored preference this is the same URL as WS_FILEEXCHANGE_TEST_ENDPOINT.
	 */
	public static final String FILE_EXCHANGE_WS_ENDPOINT = Prefs.getStringPref(FILE_EXCHANGE_WS_ENDPOINT_KEY, "http://ws-test.example/fxws/services/FileExchange");

	// URL for Content Management Web Service
	private static final String CONTENT_WS_ENDPOINT_KEY = BASE_KEY + ".contentWsEndpoint";
	/**
	 * The default is null, so code that reads this must handle a missing endpoint.
	 */
	public static final String CONTENT_WS_ENDPOINT = Prefs.getStringPref(CONTENT_WS_ENDPOINT_KEY, null);
	
	// URL for Download Content Management Web Service
	private static final String DOWNLOAD_WS_ENDPOINT_KEY = BASE_KEY + ".downloadWsEndpoint";
	/**
	 * Also null when unset.
	 */
	public static final String DOWNLOAD_WS_ENDPOINT = Prefs.getStringPref(DOWNLOAD_WS_ENDPOINT_KEY, null);
		
	// Alternate installed product path; defaults to the MATLAB root directory.
	private static final String INSTALLED_PRODUCT_ALTERNATE_PATH_KEY = BASE_KEY + ".installedProductAltPath";
	public static final String INSTALLED_PRODUCT_ALTERNATE_PATH = Prefs.getStringPref(INSTALLED_PRODUCT_ALTERNATE_PATH_KEY, Matlab.matlabRoot());
	
	private static final String WS_LOGIN_TOKEN_KEY = BASE_KEY + ".loginWsToken";
	/**
	 * Volatile so that a token stored by setToken on one thread is seen by threads that read it
	 * later; it is an empty string when no token has been stored.
	 */
	public static volatile String WS_LOGIN_TOKEN = Prefs.getStringPref(WS_LOGIN_TOKEN_KEY, "");
	
	/**
	 * Writes the preference before the field, so the token is kept for later sessions as well as
	 * replacing the running value.
	 */
	public static void setToken(String token) {
		Prefs.setStringPref(DesktopClientProperties.WS_LOGIN_TOKEN_KEY, token);
		WS_LOGIN_TOKEN = token;
	}
	
	private static final String TAGS_VISIBLE_KEY = BASE_KEY + ".tagsVisible";
	
	public static void setTagsVisible(boolean visible) {
		Prefs.setBooleanPref(DesktopClientProperties.TAGS_VISIBLE_KEY, visible);
	}
	
	public static boolean isTagsVisible() {
		// Read from the preference store on each call, so it reflects the last setTagsVisible
		// call.
		return Prefs.getBooleanPref(DesktopClientProperties.TAGS_VISIBLE_KEY);
	}
	
	private static final String TAG_TYPE_KEY = BASE_KEY + ".tagType";
	/**
	 * Read once at class load with no explicit default; setTagType writes only the stored
	 * preference, so this constant keeps its load-time value.
	 */
	public static final boolean TAG_TYPE = Prefs.getBooleanPref(TAG_TYPE_KEY);
	
	public static void setTagType(boolean tagType) {
		Prefs.setBooleanPref(DesktopClientProperties.TAG_TYPE_KEY, tagType);
	}
	
		// Remote file stores
	private static final String REMOTE_FILE_STORE_HOST_NAME_KEY = BASE_KEY + ".remoteFileStoreHostName";
	/**
	 * With no stored preference this is the same value as RFS_TEST_ENDPOINT.
	 */
	public static final String REMOTE_FILE_STORE_HOST_NAME = Prefs.getStringPref(REMOTE_FILE_STORE_HOST_NAME_KEY, "http://files-test.example");
	
	// Local file store data
	private static final String LOCAL_FILE_STORE_KEY = BASE_KEY + ".localFileStore";
	public static final String LOCAL_FILE_STORE = Prefs.getStringPref(LOCAL_FILE_STORE_KEY, null);
	
	// Current File Store to use
	private static final String CURRENT_FILE_STORE_KEY = BASE_KEY + ".currentFileStore";
	/**
	 * Defaults to a Windows-style path when unset.
	 */
	public static final String CURRENT_FILE_STORE = Prefs.getStringPref(CURRENT_FILE_STORE_KEY, "C:\\TEMP");

			// application specific data
	public static final String DESKTOP_GROUP_NAME = "MATLAB Central";
	public static final String DESKTOP_CLIENT_NAME = "File Exchange";

	public static final String FX_SEARCH_KEYWORD_DELIM = ":";
	public static final String FX_SEARCH_TAG_KEYWORD = "tag";

}
