/*
 * Loads two resource bundles once, when the class is first initialized, and copies each key it
 * needs into a public static final String, so callers read labels, messages, icon names, URLs and
 * service endpoints as plain constants. Most values come from the RES_FileExchange family and the
 * rest from RES_FileExchange_notranslation; both go through the normal ResourceBundle locale
 * lookup with the default locale in force at that moment. Static fields are initialized top to
 * bottom, so the two bundle fields must stay above every field that reads them. One missing bundle
 * or key aborts initialization of the whole class. A few fields are literal patterns rather than
 * bundle values, and one endpoint turns an empty setting into null.
 */
package com.mathworks.webintegration.fileexchange.resources;

import java.util.ResourceBundle;

/**
 * Holds only static fields and has a private constructor, so no instance is ever created; being
 * final, it cannot be subclassed either. The JVM runs class initialization under a lock, so every
 * field below is fully set before any other thread can read it, with no extra synchronization
 * needed here.
 */
public final class MessageResources {

    // Package prefix of the resource bundles
    private static final String RESDIR = "com.mathworks.webintegration.fileexchange.resources.";
    /**
     * getBundle resolves the family against the default locale at this moment and falls back
     * through less specific locales to the base bundle. If no candidate exists it throws
     * MissingResourceException, which fails class initialization; after that, later accesses to
     * the class throw NoClassDefFoundError for the rest of the run. Changing the default locale
     * later does not change any field, because each value is copied out once.
     */
    private static final ResourceBundle resourceBundle  = ResourceBundle.getBundle(RESDIR + "RES_FileExchange");
    /**
     * Uses the same locale lookup as resourceBundle; the only difference is which properties files
     * a key must be defined in. The keys read from here include the icon, URL and endpoint keys
     * below. Moving a key from one family to the other therefore also means switching the bundle
     * named in its field.
     */
    private static final ResourceBundle noTranslateBundle = ResourceBundle.getBundle(RESDIR + "RES_FileExchange_notranslation");

    // File Exchange release number
    public static final String RELEASE  = "R2008a";

    // File Exchange Main GUI name
    public static final String TITLE= resourceBundle.getString("app.title");
    /**
     * Each getString call throws MissingResourceException if the key is absent from the chosen
     * bundle and all of its parents. Like a missing bundle, this aborts initialization of the
     * whole class rather than leaving one field null. A new key is only safe for every locale once
     * it is in the base properties file.
     */
    public static final String DISABLED = resourceBundle.getString("app.disabled");
    public static final String INDETERMINATE_MESSAGE = resourceBundle.getString("dialog.indeterminate");
    /**
     * Values are stored exactly as the bundle returns them. Nothing here trims, checks or formats
     * them, so any placeholder inside a message is left for the code that displays it.
     */
    public static final String NO_NETWORK = resourceBundle.getString("network.notAvailable");
    public static final String INTERRUPTED = resourceBundle.getString("app.interrupted");

    //---------------------------------------- Tab names --------------------------------------------------------
    public static final String TAB1_TITLE = resourceBundle.getString("app.tab1.title");
    /**
     * The numbered tab titles are four independent keys. Nothing here iterates over them, so
     * adding a tab means adding both a key and a field.
     */
    public static final String TAB2_TITLE = resourceBundle.getString("app.tab2.title");
    public static final String TAB3_TITLE = resourceBundle.getString("app.tab3.title");
    public static final String TAB4_TITLE = resourceBundle.getString("app.tab4.title");

    //---------------------------------------- Search Result table column names ----------------------------------------------
    public static final String SEARCH_RESULT_COLUMN_SUBMITTED   = resourceBundle.getString("app.searchResultColumn.submitted");
    public static final String SEARCH_RESULT_COLUMN_TITLE       = resourceBundle.getString("app.searchResultColumn.title");
    public static final String SEARCH_RESULT_COLUMN_BRIEF_DESCRIPTION	= resourceBundle.getString("app.searchResultColumn.briefDescription");
    public static final String SEARCH_RESULT_COLUMN_DOWNLOADS   = resourceBundle.getString("app.searchResultColumn.downloads");
    public static final String SEARCH_RESULT_COLUMN_RATING      = resourceBundle.getString("app.searchResultColumn.rating");
    public static final String SEARCH_RESULT_COLUMN_TAGS        = resourceBundle.getString("app.searchResultColumn.tags");
    /**
     * This is the only column label in this group that is read from the notranslation family; the
     * five above come from the translated family. Its key must therefore live in the
     * RES_FileExchange_notranslation files.
     */
    public static final String SEARCH_RESULT_COLUMN_DOWNLOAD_BUTTON = noTranslateBundle.getString("app.searchResultColumn.downloadbutton");

    //---------------------------------------- Search Result No Result message --------------------------------------------------
    public static final String SEARCH_RESULTS_NO_RESULTS  = resourceBundle.getString("search.results.noresults");
    public static final String SEARCH_PAGINATION_MORE_RESULTS  = resourceBundle.getString("search.pagination.more.results");
    public static final String CONTENT_SERVICE_NOT_AVAILABLE = resourceBundle.getString("contentservice.notAvailable");
    public static final String LOGIN_SERVICE_NOT_AVAILABLE = resourceBundle.getString("loginService.notAvailable");    

    /**
     * Reads the same key as LOGIN_LABEL_EMAIL further down, so the two fields always hold equal
     * strings. Changing the key in one field but not the other makes them diverge.
     */
    public static final String EMAIL_LABEL = resourceBundle.getString("login.label.email");
    /**
     * Shares its key with LOGIN_LABEL_PASSWORD in the same way, so both fields hold the same text.
     */
    public static final String PASSWORD_LABEL = resourceBundle.getString("login.label.password");
    
    public static final String SEARCH_LABEL = resourceBundle.getString("label.search");
    public static final String ADVANCED_SEARCH_LABEL = resourceBundle.getString("label.advanced");
    public static final String LOGIN_BUTTON = resourceBundle.getString("button.login");
    public static final String CANCEL_BUTTON = resourceBundle.getString("button.cancel");
    public static final String TAGS_BUTTON = resourceBundle.getString("button.tags");
    /**
     * Icon entries are stored only as the configured strings. This class does no image loading and
     * no existence check, so a bad value shows up only where the string is used.
     */
    public static final String TAGS_COLLAPSE_ICON = noTranslateBundle.getString("tags.collapse.icon");
    public static final String TAGS_EXPAND_ICON = noTranslateBundle.getString("tags.expand.icon");    
    //---------------------------------------- Login Panel ---------------------------------------------------------
    public static final String LOGIN_TITLE = resourceBundle.getString("login.title");
    /**
     * Unlike the surrounding labels, this text is read from the notranslation family, so it must
     * be maintained in those files and not in the translated ones.
     */
    public static final String LEGAL_DISCLAIER = noTranslateBundle.getString("legal.disclaimer");
    public static final String WELCOME = resourceBundle.getString("label.welcome");
    public static final String HELP = resourceBundle.getString("label.help");
    public static final String SEARCH_MENU_SEARCHHELP= resourceBundle.getString("search.menu.SearchHelp");
    public static final String SEARCH_MENU_ATTRIBUTEHELP= resourceBundle.getString("search.menu.AttributeHelp");
    public static final String VERTICAL_BAR = resourceBundle.getString("label.verticalbar");
    public static final String SUBMIT_LABEL = resourceBundle.getString("label.submit");
    public static final String DOWNLOAD_HISTORY_LABEL = resourceBundle.getString("label.downloadHistory");
    public static final String CLEAR_ALL_LABEL = resourceBundle.getString("label.clearAllHistory");
    public static final String LOG_OUT_LABEL = resourceBundle.getString("label.logout");
    public static final String LOG_IN_LABEL = resourceBundle.getString("label.login");

    /**
     * Appends one space char after the bundle value; for example, a value X becomes "X ". The
     * separator is therefore added in code rather than depending on trailing whitespace in the
     * properties text, and the joined string is built once here.
     */
    public static final String LABEL_VIEW_AS = resourceBundle.getString("label.viewas") + ' ';
    public static final String LABEL_LIST = resourceBundle.getString("label.list");
    public static final String LABEL_CLOUD = resourceBundle.getString("label.cloud");

    public static final String COMMENTS     = resourceBundle.getString("label.comments");
    public static final String AUTHOR_LABEL = resourceBundle.getString("label.author");
    public static final String NORATING_LABEL = resourceBundle.getString("label.norating");
    public static final String TAG_LIST_LINK = resourceBundle.getString("label.taglist");

    public static final String TAG_LIST_POPUP_COLUMN1 = resourceBundle.getString("taglist.popup.column1");
    public static final String TAG_LIST_POPUP_COLUMN2 = resourceBundle.getString("taglist.popup.column2");

    /**
     * The date pattern is read from the translated family, so each locale's properties file
     * supplies its own pattern string. Its syntax is not validated here.
     */
    public static final String DATE_FORMAT = resourceBundle.getString("date.format");

    /**
     * A compile-time constant with a MessageFormat-style {0} slot; filling the slot with Next
     * gives <html><a href="">Next</a></html>, a link with an empty href. Because it is a constant
     * expression, javac copies it into every class that uses it, and reading it does not trigger
     * loading of the bundles. Changing it therefore requires recompiling those classes.
     */
    public static final String DUMMY_LINK_PATTERN  = "<html><a href=\"\">{0}</a></html>";    

    //------------------------------------------------ Detail View ------------------------------------------------//
    public static final String REVIEWS              = resourceBundle.getString("reviews");
    public static final String REVIEW_FILE_LABEL    = resourceBundle.getString("label.review.file");
    public static final String PAGE                 = resourceBundle.getString("page");
    /**
     * There are two separate pagination keys, one for null and one for non-null criteria. The
     * choice between them is left to callers; this class only loads both.
     */
    public static final String PAGINATION_LABEL_NULL = resourceBundle.getString("page.results.label.null.criteria");
    public static final String PAGINATION_LABEL_NOTNULL = resourceBundle.getString("page.results.label.notnull.criteria");
    public static final String PAGE_NEXT            = resourceBundle.getString("page.next");
    public static final String PAGE_PREV            = resourceBundle.getString("page.prev");

    //----------------------------------------- Error messages -------------------------------------//
    public static final String ERROR_NO_FILES = resourceBundle.getString("error.nofiles");
    public static final String ERROR_NO_THUMBNAIL = resourceBundle.getString("error.thumbnail");
    public static final String ERROR_ZIP = resourceBundle.getString("error.zip");
    /**
     * This key is different from the one behind LOGIN_LABEL_ERROR, so the two login error texts
     * can differ.
     */
    public static final String ERROR_LOGIN = resourceBundle.getString("error.credentials");    
    //----------------------------------------- Upload Files inside -------------------------------------//
    public static final String  TITLE_UPLOAD_SELECT     =   resourceBundle.getString("upload.select");
    public static final String  TITLE_UPLOAD_MORE       =   resourceBundle.getString("upload.more");
    public static final String  TITLE_UPLOAD_DESCRIPTION=   resourceBundle.getString("upload.description");
    public static final String  UPLOAD_FILES            =   resourceBundle.getString("upload.files");
    public static final String  UPLOAD_REQUIRED         =   resourceBundle.getString("upload.required");
    public static final String  UPLOAD_INSPIRED         =   resourceBundle.getString("upload.inspired");
    public static final String  UPLOAD_OTHER            =   resourceBundle.getString("upload.other");
    public static final String  CHECKBOX_EMAIL          =   resourceBundle.getString("checkbox.email");
    public static final String BUTTON_SUBMIT            =   resourceBundle.getString("button.submit");
    public static final String CHECKBOX_ALLOW           =   resourceBundle.getString("checkbox.allow");
    public static final String LABEL_TITLE              =   resourceBundle.getString("label.title");
    public static final String LABEL_SUMMARY            =   resourceBundle.getString("label.summary");
    public static final String LABEL_DESCRIPTION        =   resourceBundle.getString("label.description");
    public static final String LABEL_TAGS               =   resourceBundle.getString("label.tags");
    public static final String BUTTON_BROWSE            =   resourceBundle.getString("button.browse");
    public static final String LABEL_REQUIRED           =   resourceBundle.getString("label.required");
    /**
     * Unlike the icon keys further down, this image entry is read from the translated family.
     */
    public static final String EMPTY_IMAGE              =   resourceBundle.getString("empty.image");
    // Notify-PopUp
    public static final String NOTIFY_SEARCH_TEXT_LENGTH =   resourceBundle.getString("notify.search.text.length");
    public static final String LABEL_NONE                =   resourceBundle.getString("label.none");

    // Details View
    // Static Label and header 
    public static final String DETAILS_RATING 		= resourceBundle.getString("details.static.label.rating");
    public static final String DETAILS_CODE_METRICS	= resourceBundle.getString("details.static.label.CodeMetrics");
    public static final String DETAILS_AUTHOR 		= resourceBundle.getString("details.static.label.author");
    public static final String DETAILS_AUTHOR_TOOLTIP 	= resourceBundle.getString("details.author.tooltip");
    public static final String DETAILS_SUMMARY 		= resourceBundle.getString("details.static.label.summary");
    public static final String DETAILS_RELEASE 		= resourceBundle.getString("details.static.label.release");
    public static final String DETAILS_PRODUCTS 	= resourceBundle.getString("details.static.label.products");
    public static final String DETAILS_DESCRIPTION 	= resourceBundle.getString("details.static.label.description");

    public static final String DETAILS_VIEW                =  resourceBundle.getString("details.static.label.view");
    public static final String DETAILS_VIEW_TOOLTIP        =  resourceBundle.getString("details.static.label.view.tooltip"); 
    public static final String DETAILS_PRODINDICTR         =  resourceBundle.getString("details.label.product.indicator");
    public static final String DETAILS_REVIEW_SUBMISSION 	= resourceBundle.getString("details.tag.review.submission");
    public static final String DETAILS_TAG_REVIEW 		= resourceBundle.getString("details.rate.file");
    public static final String DETAILS_TAG_ADD 			= resourceBundle.getString("details.tag.add");
    public static final String DETAILS_TAG_COMMENTS 	= resourceBundle.getString("details.tag.comments");
    public static final String DETAILS_DOWNLOAD 		= resourceBundle.getString("details.button.download");
    public static final String DETAILS_TAG_SUBMIT 		= resourceBundle.getString("details.button.submit");
    public static final String DETAILS_LABEL_BY 		= resourceBundle.getString("details.static.label.by");
    public static final String DETAILS_NUMBER_OF_DOWNLOADS = resourceBundle.getString("details.downloads");
    public static final String DETAILS_FILE_ID          = resourceBundle.getString("details.fileid");
    public static final String DETAILS_FILE_SIZE        = resourceBundle.getString("details.file.size");
    public static final String DETAILS_VIEW_FULL_IMAGE_TEXT = resourceBundle.getString("details.view.full.image");	
    public static final String DETAILS_TAGS_TITLE 		= resourceBundle.getString("details.tags.title");
    public static final String DETAILS_FILE_INFO_TITLE 	= resourceBundle.getString("details.file.info.title");
    public static final String DETAILS_EVERYONES_TAGS = resourceBundle.getString("details.tags.everyone.label");
    public static final String DETAILS_ADD_EDIT_TAGS = resourceBundle.getString("details.add.edit.tags");
    public static final String DETAILS_COMMENTS_TITLE 	= resourceBundle.getString("details.comments.title");
    public static final String DETAILS_BUTTON_SUBMIT 	= resourceBundle.getString("button.comments.submit");
    public static final String DETAILS_LAST_THIRTY_DAYS = resourceBundle.getString("details.text.last.thirty.days");
    public static final String DETAILS_TRIALS_DEMO_TEXT =  resourceBundle.getString("details.trials.demo.text");
    /**
     * The URL is kept as a raw String and is never parsed here, so a malformed value is not
     * detected at load time.
     */
    public static final String DETAILS_TRIALS_DEMO_URL =  noTranslateBundle.getString("details.trials.demo.url");    
    // Details View END

    public static final String DETAILS_ENGAGEMENT_UNTAG_FAILURE = resourceBundle.getString("detail.engagement.untag.failure");
    
    // Download Detail
    public static final String DETAILS_DOWNLOAD_DEFAULT_FOLDER = resourceBundle.getString("details.download.defaultFolder");
    public static final String DETAILS_DOWNLOAD_CURRENT_FOLDER = resourceBundle.getString("details.download.currentFolder");
    public static final String DETAILS_DOWNLOAD_DOWNLOAD_TO = resourceBundle.getString("details.download.downloadTo");
    public static final String DETAILS_DOWNLOAD_DOWNLOAD_TO_BROWSE_FOR_FOLDER = resourceBundle.getString("details.download.downloadTo.browseForFolder");
    public static final String DETAILS_DOWNLOAD_REMAINING_SIMPLE = resourceBundle.getString("details.download.remaining.simple");
    /**
     * The remaining-time message has two independent keys, a simple one and a full one. Which of
     * them is shown is decided outside this class.
     */
    public static final String DETAILS_DOWNLOAD_REMAINING = resourceBundle.getString("details.download.remaining");
    public static final String DETAILS_DOWNLOAD_DOWNLOADING = resourceBundle.getString("details.download.downloading");
    
    // File list labels
    public static final String DETAIL_FILES_TITLE_LABEL         = resourceBundle.getString("detail.files.title.label");
    public static final String DETAIL_M_FILES_LABEL         = resourceBundle.getString("detail.mfiles.label");
    public static final String DETAIL_HTML_FILES_LABEL         = resourceBundle.getString("detail.htmlfiles.label");
    public static final String DETAIL_OTHER_FILES_LABEL         = resourceBundle.getString("detail.otherfiles.label");
    public static final String DETAIL_UPDATED_LABEL         = resourceBundle.getString("detail.updated.label");


    public static final String LOGIN_MESSAGEBAR_TEXT  =   resourceBundle.getString("login.messagebar.text");
    public static final String LOGIN_TITLE_TEXT        =   resourceBundle.getString("login.title.text");
    public static final String LOGIN_REQUIRED_TEXT =    resourceBundle.getString("login.required.text");
    public static final String LOGIN_NOW_TITLE =    resourceBundle.getString("login.now.title");
    public static final String LOGIN_LABEL_EMAIL =    resourceBundle.getString("login.label.email");
    public static final String LOGIN_LABEL_PASSWORD =    resourceBundle.getString("login.label.password");
    public static final String LOGIN_ACCOUNT_TITLE =     resourceBundle.getString("login.account.title");
    public static final String LOGIN_ACCOUNT_CREATE_TEXT =      resourceBundle.getString("login.account.create.text");
    public static final String LOGIN_BENEFITS_TITLE =    resourceBundle.getString("login.benefits.title");
    /**
     * The six benefit lines are separate fields. Adding a seventh needs a new key and a new field,
     * since nothing here loops over numbered keys.
     */
    public static final String LOGIN_BENEFITS_LINE1 =    resourceBundle.getString("login.benefits.line1");
    public static final String LOGIN_BENEFITS_LINE2 =    resourceBundle.getString("login.benefits.line2");
    public static final String LOGIN_BENEFITS_LINE3 =    resourceBundle.getString("login.benefits.line3");
    public static final String LOGIN_BENEFITS_LINE4 =    resourceBundle.getString("login.benefits.line4");
    public static final String LOGIN_BENEFITS_LINE5 =    resourceBundle.getString("login.benefits.line5");
    public static final String LOGIN_BENEFITS_LINE6 =    resourceBundle.getString("login.benefits.line6");    
    public static final String LOGIN_BENEFITS_VIEWALL=   resourceBundle.getString("login.benefits.viewall");
    public static final String LOGIN_FORGOT_PASSWORD =   resourceBundle.getString("login.forgot.password");
    public static final String LOGIN_WHAT_FXIM_ACCOUNT =    resourceBundle.getString("login.what.fxim.account");
    /**
     * The account and help links come from the notranslation family and are kept as raw strings,
     * not as parsed URL objects.
     */
    public static final String LOGIN_ACCOUNT_CREATION_URL =      noTranslateBundle.getString("login.account.creation.url");
    public static final String LOGIN_FORGOT_PASSWORD_URL =      noTranslateBundle.getString("login.forgot.password.url");
    public static final String LOGIN_ACCOUNT_WHAT_HAPPENED_URL =      noTranslateBundle.getString("login.account.what.happened.url");
    public static final String LOGIN_VIEW_BENEFITS_URL =      noTranslateBundle.getString("login.view.benefits.url");
    public static final String LOGIN_LABEL_KEEPME_LOGEDON =    resourceBundle.getString("login.keepme.logged.on");
    /**
     * This field uses its own key, separate from error.credentials behind ERROR_LOGIN, even though
     * both relate to login errors.
     */
    public static final String LOGIN_LABEL_ERROR =    resourceBundle.getString("login.credential.error");
    /**
     * The login dialog images are named in the notranslation family. As with the other icon
     * fields, only the string is stored here.
     */
    public static final String LOGIN_IMAGE_BACKGROUND =  noTranslateBundle.getString("login.image.background");
    public static final String LOGIN_IMAGE_ERROR =    noTranslateBundle.getString("login.image.error.dialog");
    public static final String LOGIN_IMAGE_ARROW_LEFT =    noTranslateBundle.getString("login.image.arrow.left");
    public static final String LOGIN_IMAGE_HELP =    noTranslateBundle.getString("login.image.icon.help");

    // Download option panel Strings
    public static final String DOWNLOAD_OPTION_PANEL_HEADER_LOG = resourceBundle.getString("download.option.panel.header.log");
    public static final String DOWNLOAD_OPTION_PANEL_HEADER_DESCRIPTIVE = resourceBundle.getString("download.option.panel.header.descriptive");
    public static final String DOWNLOAD_OPTION_PANEL_TITLE = resourceBundle.getString("download.option.panel.title");
    public static final String DOWNLOAD_OPTION_PANEL_PATH_LABEL = resourceBundle.getString("download.option.panel.path.label");
    public static final String DOWNLOAD_OPTION_PANEL_UNZIPPING_LABEL = resourceBundle.getString("download.option.panel.unzipping.label");
    public static final String DOWNLOAD_OPTION_PANEL_UNZIPPING_LONG_LABEL = resourceBundle.getString("download.option.panel.unzipping.long.label");
	
    // Download complete dialog strings
    public static final String DOWNLOAD_COMPLETE_CHANGE_TO_DIRECTORY = resourceBundle.getString("download.complete.changeToDirectory");
    public static final String DOWNLOAD_COMPLETE_CLOSE = resourceBundle.getString("download.complete.close");
    public static final String DOWNLOAD_EXCEPTION_DIALOG_TITLE = resourceBundle.getString("download.exception.dialogTitle");
    /**
     * The download failure messages are separate keys, one per case. Which of them applies to a
     * given error is decided by the download code, not here.
     */
    public static final String DOWNLOAD_EXCEPTION_UNABLE_DETERMINE_LOCAL_FILENAME = resourceBundle.getString("download.exception.unableDetermineLocalFile");
    public static final String DOWNLOAD_EXCEPTION_FILE_NOT_FOUND = resourceBundle.getString("download.exception.fileNotFound");
    public static final String DOWNLOAD_EXCEPTION_FILE_NOT_WRITEABLE = resourceBundle.getString("download.exception.fileNotWriteable");
    public static final String DOWNLOAD_EXCEPTION_FILE_WRITEABLE = resourceBundle.getString("download.exception.fileWriteable");
    public static final String DOWNLOAD_EXCEPTION_UNSPECIFIED = resourceBundle.getString("download.exception.unspecified");
    public static final String DOWNLOAD_UNZIP_FILE_WRITEABLE = resourceBundle.getString("download.unzip.fileWriteable");

    // Download table
    public static final String DOWNLOAD_TABLE_ICON_TOOLTIP = resourceBundle.getString("download.table.icon.tooltip");
	
    
    // Download Manager Dialog
    public static final String DOWNLOAD_LOCATION_LABEL = resourceBundle.getString("download.location.label");
    public static final String DOWNLOAD_FILE_LIST_LABEL = resourceBundle.getString("download.file.list.label");
    public static final String DOWNLOAD_NOTIFICATION_LABEL = resourceBundle.getString("download.notification.label");
    public static final String DOWNLOAD_HISTORY_FIND_FILE = resourceBundle.getString("download.history.find.file");
    public static final String DOWNLOAD_HISTORY_FAILURE_TEXT = resourceBundle.getString("download.history.failure.text");
	
    // Normal Search Panel Tag cloud
    public static final String TAGCLOUD_MORE_OPTION_TEXT = resourceBundle.getString("tagcloud.more.option.text");
    public static final String TAGCLOUD_MORE_TAB_TAGLIST = resourceBundle.getString("tagcloud.more.tab.tagList");
    public static final String TAGCLOUD_MORE_TAB_TAGCLOUD= resourceBundle.getString("tagcloud.more.tab.tagCloud");
    /**
     * The remove icons come from the notranslation family, while the tooltip two lines down comes
     * from the translated family, so the icon and its text are edited in different files.
     */
    public static final String TAGCLOUD_CANCEL_ICON= noTranslateBundle.getString("tagcloud.remove.icon");
    public static final String TAGCLOUD_CANCEL_HOVER_ICON= noTranslateBundle.getString("tagcloud.remove.hover.icon");
    public static final String TAGCLOUD_REMOVE_TOOLTIP= resourceBundle.getString("tagcloud.remove.tooltip");	
	
    // Image Icons
    public static final String NO_IMAGE_PREVIEW_ICON = noTranslateBundle.getString("noimage.preview.icon");
    public static final String NO_IMAGE_THUMBNAIL_ICON= noTranslateBundle.getString("noimage.thumbnail.icon");
    public static final String LOADING_IMAGE_THUMBNAIL_ICON= noTranslateBundle.getString("loadingimage.thumbnail.icon");
    /**
     * The page navigation icons come from the notranslation family, whereas the text labels
     * PAGE_NEXT and PAGE_PREV are read from the translated family.
     */
    public static final String PREVIOUS_PAGE_ICON= noTranslateBundle.getString("search.prev.page.icon");
    public static final String NEXT_PAGE_ICON= noTranslateBundle.getString("search.next.page.icon");
    public static final String DETAILS_TAG_ICON_ADD= noTranslateBundle.getString("details.tag.icon.add");
    public static final String DETAILS_TAG_ICON_SUBTRACT= noTranslateBundle.getString("details.tag.icon.subtract");

    public static final String WEB_SERVICES_INVALID_RESPONSE =    resourceBundle.getString("web_service.invalidResponse");
    public static final String GENERAL_EXCEPTION = resourceBundle.getString("app.general.execption");
    public static final String INFORMATION_MESSAGE = resourceBundle.getString("app.general.info.message");
    
    /* Change directory error message */
    public static final String CD_ERROR = resourceBundle.getString("app.general.changeDirectory.errorMessage");
    
    public static final String TAG_RATE_COMMENT_SUCCESSFUL = resourceBundle.getString("tagRateComment.success");
    
    /*Welcome dialog Text */
    public static final String WELCOME_HEADER = resourceBundle.getString("welcome.header");
    public static final String WELCOME_TITLE = resourceBundle.getString("welcome.title.text");
    public static final String WELCOME_FEATURE = resourceBundle.getString("welcome.feature.text");
    public static final String WELCOME_FEATURE1_LINE1 = resourceBundle.getString("welcome.feature1.line1");
    public static final String WELCOME_FEATURE2_LINE1 = resourceBundle.getString("welcome.feature2.line1");
    public static final String WELCOME_FEATURE3_LINE1 = resourceBundle.getString("welcome.feature3.line1");
    public static final String WELCOME_FEATURE4_LINE1 = resourceBundle.getString("welcome.feature4.line1");
    public static final String WELCOME_FEATURE4_LINE2 = resourceBundle.getString("welcome.feature4.line2");
    public static final String WELCOME_FEATURE4_LINE3 = resourceBundle.getString("welcome.feature4.line3");
    public static final String WELCOME_FEATURE5_LINE1 = resourceBundle.getString("welcome.feature5.line1");
    public static final String WELCOME_FEATURE6_LINE1 = resourceBundle.getString("welcome.feature6.line1");
    public static final String WELCOME_FEATURE7_LINE1 = resourceBundle.getString("welcome.feature7.line1");
    public static final String WELCOME_SHOW_DIALOG = resourceBundle.getString("welcome.show.dialog");
    /**
     * The welcome snippet icons, like the other icon keys, are read from the notranslation family
     * and stored only as strings.
     */
    public static final String WELCOME_RATINNGS_SNPTS = noTranslateBundle.getString("welcome.rating.snippet.icon");
    public static final String WELCOME_SEARCH_SNPTS= noTranslateBundle.getString("welcome.search.snippet.icon");
    public static final String WELCOME_CLOUD_SNPTS= noTranslateBundle.getString("welcome.cloud.snippet.icon");
    public static final String WELCOME_DOWNLOAD_SNPTS= noTranslateBundle.getString("welcome.download.snippet.icon");


    //****************************WEB SERVICE INTERACTION******************************/

    /**
     * Default login web service endpoint; null when the configured value is empty.
     */
    private static final String  defaultLoginEndpoint = noTranslateBundle.getString("ws.login.default.endpoint");
    /**
     * Maps an empty configured value to null; for example, an empty property gives null, while x
     * stays x. Whitespace is not trimmed, so a value of a single space stays a one-space string.
     * getString either returns a String or throws, so the length() call cannot see null. This
     * field is the only bundle-backed field here that can hold null, so its users must check for
     * null. defaultLoginEndpoint must stay declared above this line, because static initializers
     * run in textual order.
     */
    public static final String WS_LOGIN_DEFAULT_ENDPOINT = ( defaultLoginEndpoint.length() == 0 ? null : defaultLoginEndpoint );

    /**
     * Default File Exchange web service endpoint.
     */
    public static final String WS_FILEEXCHANGE_DEFAULT_ENDPOINT = noTranslateBundle.getString("ws.fileexchange.default.endpoint");

    /**
     * The remote file server
     */
    public static final String RFS_DEFAULT_ENDPOINT = noTranslateBundle.getString("rfs.default.endpoint");
    
	/**
	 * Default application end point
	 */
    public static final String WEB_APP_DEFAULT_ENDPOINT = noTranslateBundle.getString("web.app.default.endpoint");
    /**
     * Another compile-time constant, inlined into the classes that use it. Filled by MessageFormat
     * with the argument 42 it becomes .tmp-42.zip. A numeric argument is formatted for the locale,
     * so 12345 becomes .tmp-12,345.zip in an English locale, while a String argument is inserted
     * unchanged.
     */
    public static final String ZIP_PATTERN  = ".tmp-{0}.zip";
    
    /**
     * Only reachable from inside this class, and nothing here calls it. All access goes through
     * the static fields, and the first use of any field that is not a compile-time constant
     * triggers class initialization and the bundle loading above.
     */
    private MessageResources() {
        // nothing
    }
}
