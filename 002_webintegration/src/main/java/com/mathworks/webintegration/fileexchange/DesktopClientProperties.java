/*
 * Holds the File Exchange desktop client's settings, read from and written to the Prefs preference
 * store under keys that all start with one base key. The members work in two ways. Endpoints,
 * paths and the enabled flag are read from Prefs once, when the class initialises, and kept in
 * static fields; their setters change only that in-memory copy for the current session. The other
 * accessors call Prefs on every use, so their setters persist at once. The page-size, result-count
 * and scroll getters replace out-of-range stored values with defaults.
 */
package com.mathworks.webintegration.fileexchange;

import com.mathworks.jmi.Matlab;
import com.mathworks.services.Prefs;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;

public final class DesktopClientProperties
{
    public static final String FX_SEARCH_KEYWORD_DELIM = ":";
    public static final String FX_SEARCH_TAG_KEYWORD = "tag";
    public static final String FX_SEARCH_TAG_SPACE_DELIM = " ";

    public static final int DEFAULT_SELECTION    =  1;
    public static final int CURRENT_SELECTION    =  2;
    public static final int PREFERED_SELECTION    =  3;

    //Constants
    public static final String NO_IMAGE_PATH = "com/mathworks/webintegration/fileexchange/resources/no_image.gif";

    //Defaults for the search results and scrolling
    private static final int DEFAULT_PAGE_SIZE = 10;
    /**
     * Both defaults pass the checks in getPageSize and getMaxResults: they are positive, at most
     * 100 and multiples of 5, so a fallback never produces a rejected value.
     */
    private static final int DEFAULT_MAX_RESULTS = 50;
    private static final int DEFAULT_SCROLL_SPEED = 16;

    /**
     * Every preference key is this prefix plus a suffix; for example, TAGS_VISIBLE_KEY is BASE_KEY
     * followed by ".tagsVisible".
     */
    private static final String BASE_KEY = "com.mathworks.webintegration.fileexchange.DesktopClient";
    
    private static final String TAGS_VISIBLE_KEY = BASE_KEY + ".tagsVisible";
    private static final String CLOUD_TAG_KEY = BASE_KEY + ".cloudTag";
    private static final String DOWNLOAD_SELECTION_KEY = BASE_KEY + ".downloadSelection";
    private static final String KEEP_ME_LOGGED_IN_KEY = BASE_KEY + ".keepMeLoggedIn";
    private static final String DESCRIPTIVE_DOWNLOAD_TAG_KEY = BASE_KEY + ".enableDescriptiveDownloadMode";
    private static final String SHOW_HELP_DIALOG_KEY = BASE_KEY + ".showHelp";
    private static final String PAGE_SIZE_KEY = BASE_KEY + ".searchResultsPageSize";
    private static final String MAX_RESULTS_KEY = BASE_KEY + ".searchResultsMax";
    private static final String SCROLL_SPEED_KEY = BASE_KEY + ".scrollSpeed";
    private static final String CLIENT_STRING_KEY = BASE_KEY + ".clientString";
    /**
     * Read once at class initialisation into a public final field, so a change to the stored
     * preference is only seen when the class is loaded again. The literal is used when nothing is
     * stored.
     */
    public static final String CLIENT_STRING = Prefs.getStringPref(CLIENT_STRING_KEY, "MDFX-R2009b");

    private static final String WS_CONNECTION_TIMEOUT_KEY = BASE_KEY + ".wsConnectionTimeout";
    /**
     * Like CLIENT_STRING, this is fixed at class initialisation. The default of 20000 applies when
     * the preference is absent.
     */
    public static final Integer WS_CONNECTION_TIMEOUT = Prefs.getIntegerPref(WS_CONNECTION_TIMEOUT_KEY, 20000); 
    
    //Property Key for the login token
    private static final String WS_LOGIN_TOKEN_KEY = BASE_KEY +".loginWsToken";
    private static final String MLC_FX_AUTHORID_KEY = BASE_KEY +".mlcFxAuthorId";
    private static final String MWA_USER_NAME = BASE_KEY +".mwa";
    private static final String LAST_DOWNLOADED_PATH_KEY = BASE_KEY +".lastDownloadedPath";
    //Enabling of the File Exchange Desktop Client
    private static final String ENABLED_KEY = BASE_KEY +".enabled";
    /**
     * Loaded from Prefs only here. setEnabled updates this field but never writes ENABLED_KEY
     * back.
     */
    private static boolean enabled = Prefs.getBooleanPref(ENABLED_KEY, true);
    // Web service end points.
    private static final String LOGIN_WS_ENDPOINT_KEY = BASE_KEY +".loginWsEndpoint";
    private static String loginWsEndpoint = Prefs.getStringPref(LOGIN_WS_ENDPOINT_KEY, MessageResources.WS_LOGIN_DEFAULT_ENDPOINT);
    
    private static final String FILE_EXCHANGE_WS_ENDPOINT_KEY = BASE_KEY +".fileExchangeWsEndpoint";
    private static String fileExchangeWsEndpoint = Prefs.getStringPref(FILE_EXCHANGE_WS_ENDPOINT_KEY,
        MessageResources.WS_FILEEXCHANGE_DEFAULT_ENDPOINT);

    private static final String CONTENT_WS_ENDPOINT_KEY = BASE_KEY +".contentWsEndpoint";
    /**
     * Null when no preference is stored, so getContentWsEndpoint can return null. The same holds
     * for the download endpoint below.
     */
    private static String contentWsEndpoint = Prefs.getStringPref(CONTENT_WS_ENDPOINT_KEY, null);
    
    private static final String DOWNLOAD_WS_ENDPOINT_KEY = BASE_KEY +".downloadWsEndpoint";
    private static String downloadWsEndpoint = Prefs.getStringPref(DOWNLOAD_WS_ENDPOINT_KEY, null);
    
    /**
     * The installed products alternate path key.
     */
    private static final String INSTALLED_PRODUCT_ALTERNATE_PATH_KEY = BASE_KEY +".installedProductAltPath";

    /**
     * The installed products path.
     */
    private static String installedProductPath = Prefs.getStringPref(INSTALLED_PRODUCT_ALTERNATE_PATH_KEY, Matlab.matlabRoot());
    
    /**
    * Purpose: gets the remotefileStore hostname
    */
    private static final String REMOTE_FILE_STORE_HOST_NAME_KEY = BASE_KEY +".remoteFileStoreHostName";
    private static String remoteFileStoreHostName = Prefs.getStringPref(REMOTE_FILE_STORE_HOST_NAME_KEY, MessageResources.RFS_DEFAULT_ENDPOINT);
    
    /**
     * Purpose: gets the Web App endpoint Name
     */
    private static final String WEB_APP_ENDPOINT_NAME_KEY = BASE_KEY +".webAppEndpoint";
    private static String webAppEndpoint = Prefs.getStringPref(WEB_APP_ENDPOINT_NAME_KEY, MessageResources.WEB_APP_DEFAULT_ENDPOINT);
    
    /**
     * Local repository location.
     */
    private static final String LOCAL_FILE_STORE_KEY = BASE_KEY + ".localFileStore";
    /**
     * Null by default, so getLocalFileStore returns null unless the preference or
     * setLocalFileStore supplies a value.
     */
    private static String localFileStore = Prefs.getStringPref(LOCAL_FILE_STORE_KEY, null);

    private static final String ANIMATE = BASE_KEY + ".animate";
    private static boolean animate = false;
    
    /**
     * Private so the class is used only through its static members.
     */
    private DesktopClientProperties(){ }

    public static String getContentWsEndpoint() {
        return contentWsEndpoint;
    }

    /**
     * Changes only the in-memory value. CONTENT_WS_ENDPOINT_KEY is read at initialisation and
     * never written, so a later session reads the stored preference again. The other endpoint and
     * path setters behave the same way.
     */
    public static void setContentWsEndpoint(String newContentWsEndpoint) {
        contentWsEndpoint = newContentWsEndpoint;
    }    
    public static String getDownloadWsEndpoint() {
        return downloadWsEndpoint;
    }
    
    public static void setDownloadWsEndpoint(String newDownloadWsEndpoint) {
        downloadWsEndpoint = newDownloadWsEndpoint;
    }
    
    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Affects only this session; isEnabled reads the field, not Prefs.
     */
    public static void setEnabled(boolean newEnabled) {
        enabled = newEnabled;
    }

    public static String getFileExchangeWsEndpoint() {
        return fileExchangeWsEndpoint;
    }

    public static void setFileExchangeWsEndpoint(String newFileExchangeWsEndpoint) {
        fileExchangeWsEndpoint = newFileExchangeWsEndpoint;
    }

    public static String getInstalledProductPath() {
        return installedProductPath;
    }

    public static void setInstalledProductPath(String newInstalledProductPath) {
        installedProductPath = newInstalledProductPath;
    }

    public static String getLocalFileStore() {
        return localFileStore;
    }

    public static void setLocalFileStore(String newLocalFileStore) {
        localFileStore = newLocalFileStore;
    }

    public static String getLoginWsEndpoint() {
        return loginWsEndpoint;
    }

    public static void setLoginWsEndpoint(String newLoginWsEndpoint) {
        loginWsEndpoint = newLoginWsEndpoint;
    }
    
    public static String getRemoteFileStoreHostName() {
        return remoteFileStoreHostName;
    }

    public static void setRemoteFileStoreHostName(String newRemoteFileStoreHostName) {
        remoteFileStoreHostName = newRemoteFileStoreHostName;
    }
    
    public static String getWebAppEndpoint() {
        return webAppEndpoint;
    }

    public static void setWebAppEndpoint(String newWebAppEndpoint) {
        webAppEndpoint = newWebAppEndpoint;
    }
    /**
     * Sets the session's login token.
     * @param token The session's login token.
     */
    public static void setLoginToken(String token) {
        // Unlike the endpoint setters, this writes straight to Prefs, so the token outlives the
        // session. The author id and user name setters below behave the same way.
        Prefs.setStringPref(WS_LOGIN_TOKEN_KEY, token);
    }
    
    /**
     * Get the session's login token.
     * @return the session's login token, or an empty string if not set
     */
    public static String getLoginToken() {
         return Prefs.getStringPref(WS_LOGIN_TOKEN_KEY, "");
    }
    
    /**
     * Sets the MLC File Exchange authorId
     * @param authorId
     */
    public static void setMlcFxAuthorId(String authorId) {
        Prefs.setStringPref(MLC_FX_AUTHORID_KEY, authorId);
    }
    
    /**
     * get the MLC File Exchange authorId
     * @return MlcFxAuthorId
     */
    public static String getMlcFxAuthorId() {
         return Prefs.getStringPref(MLC_FX_AUTHORID_KEY, "");
    }
    
    /**
     * Sets the MATLAB Center user name
     * @param userName
     */
    public static void setMwaUserName(String userName) {
        Prefs.setStringPref(MWA_USER_NAME, userName);
    }
    
    /**
     * Gets the MATLAB Center user name
     */
    public static String getMwaUserName() {
         return Prefs.getStringPref(MWA_USER_NAME, "");
    }
    
    public static void setTagsVisible(boolean tagVisible){
        Prefs.setBooleanPref(TAGS_VISIBLE_KEY, tagVisible);
    }
    
    public static boolean isTagsVisible(){
        // Tags count as visible until a value has been stored.
        return Prefs.getBooleanPref(TAGS_VISIBLE_KEY, true);
    }   
    
    public static void setCloudTag(boolean isCloudTag){
        Prefs.setBooleanPref(CLOUD_TAG_KEY, isCloudTag);
    }
    
    public static boolean isCloudTag(){
        return Prefs.getBooleanPref(CLOUD_TAG_KEY, true);
    }


    public static boolean isDescriptiveDownloadMode() {
        // An unset preference means descriptive download mode is on.
        return Prefs.getBooleanPref(DESCRIPTIVE_DOWNLOAD_TAG_KEY, true);
    }


    public static void setDescriptiveDownloadMode(
         boolean descriptiveDownloadMode ) {
        Prefs.setBooleanPref(DESCRIPTIVE_DOWNLOAD_TAG_KEY, descriptiveDownloadMode);
    }
    
    /**
     * Returns the in-memory flag. It starts false and is not loaded from preferences.
     */
    public static boolean isAnimate(){
        return animate;
    }  
    
    public static void setDownloadSelection(int selection){
        Prefs.setIntegerPref(DOWNLOAD_SELECTION_KEY, selection);
    }

    public static int getDownloadSelection(){
       // Defaults to 0, which matches none of DEFAULT_SELECTION, CURRENT_SELECTION or
       // PREFERED_SELECTION, so an unset preference reads as no selection.
       return Prefs.getIntegerPref(DOWNLOAD_SELECTION_KEY, 0);
   }
    
    /**
     * Purpose: To retrieve the page-size from the preferences setting
     */    
    public static int getPageSize() {
        int size = Prefs.getIntegerPref(PAGE_SIZE_KEY, DEFAULT_PAGE_SIZE);
        // A stored size is kept only if it is from 1 to 100 and a multiple of 5. For example, 25
        // is kept, while 12, 0, -5 and 105 all become DEFAULT_PAGE_SIZE (10).
        if (size <= 0 || size > 100 || size % 5 != 0) {
            size = DEFAULT_PAGE_SIZE;
        }
        return size;
    }
    
    /**
 * Purpose: To retrieve the max results in a search from the preferences setting
 */    
    public static int getMaxResults() {
        int maxResults = Prefs.getIntegerPref(MAX_RESULTS_KEY, DEFAULT_MAX_RESULTS);
        // Same rule as the page size: 100 and 5 are kept, but 7 or 150 falls back to
        // DEFAULT_MAX_RESULTS (50).
        if (maxResults <= 0 || maxResults > 100 || maxResults % 5 != 0) {
            maxResults = DEFAULT_MAX_RESULTS;
        }
        return maxResults;
    }
    
    /**
     * Purpose: To retrieve the scroll bar increment increase/decrease from
     * preferences setting
     */    
       public static int getScrollIncrement() {
           int scrollIncrement = Prefs.getIntegerPref(SCROLL_SPEED_KEY, DEFAULT_SCROLL_SPEED);
           // There is no multiple-of-5 rule here, so any value from 1 to 100 is kept; for example,
           // 7 stays 7, while 0 or 101 becomes DEFAULT_SCROLL_SPEED (16).
           if (scrollIncrement <= 0 || scrollIncrement > 100) {
               scrollIncrement = DEFAULT_SCROLL_SPEED;
           }
           return scrollIncrement;
       }
    
    /**
     * Purpose: Gets the last kept me login status
     */
    public static boolean getKeepmeLoggedInStatus() {
        // When nothing is stored, the status reads as true.
        return Prefs.getBooleanPref(KEEP_ME_LOGGED_IN_KEY, true);
       }
    /**
  *  Stores the last keep me logged in status in preferences
  */
               
       
       public static void setKeepmeLoggedInStatus(boolean keepMeLoggedIn){
           Prefs.setBooleanPref(KEEP_ME_LOGGED_IN_KEY, keepMeLoggedIn);
       } 
   
      
       public static void setShowHelpDialogStatus(boolean showHelp){
           Prefs.setBooleanPref(SHOW_HELP_DIALOG_KEY, showHelp);
       }
       
       public static void setLatestFileDownloadedPath(String newPath){
          Prefs.setStringPref(LAST_DOWNLOADED_PATH_KEY, newPath); 
       }
       
       public static String getLatestFileDownloadedPath(){
           // This overload has no default, so the path may be null. A null path or one that is
           // only whitespace, such as "   ", falls back to the user directory computed by
           // LocalFileSystemRepository.
           String path = Prefs.getStringPref(LAST_DOWNLOADED_PATH_KEY);
           if(path == null || path.trim().length() == 0){
               path = LocalFileSystemRepository.determineUserDirectoryPath();
           }
           return path;
       }
}
