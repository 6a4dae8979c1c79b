/*
 * Central holder of string constants: separators and size-unit labels, component names under which
 * GUI elements are identified, dotted keys for search-table cells, CSH settings, exception
 * messages and names for the download dialogs. Every field is a public static final String set
 * from a literal, so each is a compile-time constant that Java inlines into the classes using it.
 * After changing a value, every class that uses it must be recompiled, or that class keeps the old
 * text. The class is final and its only constructor is private, so it is neither instantiated nor
 * subclassed.
 */
package com.mathworks.webintegration.fileexchange.resources;

public final class NameResources
{

    public static final String SPACE = " ";
    public static final String EMPTY_STRING = "";
    public static final String COMMA_SEPARATOR = ",";
    public static final String OPEN_BRACKET = "(";
    public static final String CLOSE_BRACKET = ")";
    public static final String ELLIPSIS = "...";
    /**
     * These are only labels; no scaling factor is defined here, so any code that turns a byte
     * count into KB or MB chooses the divisor itself.
     */
    public static final String KB_UNIT = "KB";
    public static final String MB_UNIT = "MB";



    // A K T utilites for accessing the GUI
    public static final String SUBMIT = "submit";
    /**
     * Names are matched as exact strings, so the login_ prefix and its spelling must stay
     * identical wherever the same name is set and wherever it is read.
     */
    public static final String LOG_IN = "login";
    public static final String LOG_IN_EMAIL_FIELD = "login_emailField";
    public static final String LOG_IN_PASSWORD_FIELD = "login_passwordField";
    public static final String LOG_IN_SUBMIT_BUTTON = "login_submit_button";
    public static final String LOG_IN_KEEP_ME_CHECKBOX = "login_keepme_checkbox";
    public static final String LOG_IN_INVALID_LABEL = "login_invalid_label";

    public static final String PREV_NAV_BUTTON = "prev_nav_button";
    public static final String NEXT_NAV_BUTTON = "next_nav_button";

    public static final String SHOW_UPLOAD = "show_upload";
    public static final String SHOW_DOWNLOAD_HISTORY = "show_download_history";
    public static final String CLEAR_ALL_BUTTON = "clear_all_button";

    public static final String LOG_OUT_BUTTON = "log_out_button";
    public static final String LOG_OUT = "logout";
    public static final String AP_MAIN_WINDOW = "ap_fx_main_window";


    public static final String TAG_VIEW_BUTTON_NAME = "tag_view_button";
    /**
     * The FXIM- names use a mixed-case style unlike the lowercase names above. String comparison
     * is case-sensitive, so a value such as the one in TABLE_NAME_SEARCH_RESULT must be reproduced
     * with its exact capitalization.
     */
    public static final String PANEL_NAME_BREADCRUMB = "FXIM-BreadCrumb_Panel";
    public static final String PANEL_NAME_VIEW_AS = "FXIM-ViewAs_Panel";
    public static final String PANEL_NAME_TAG_CLOUD = "FXIM-TagCloud_Panel";
    public static final String PANEL_NAME_TAG_LIST = "FXIM-TagList_Panel";
    public static final String BUTTON_NAME_LIST = "FXIM-List_Button";
    public static final String BUTTON_NAME_CLOUD = "FXIM-Cloud_Button";
    public static final String BUTTON_NAME_SHOW_HIDE = "FXIM-ShowHide_Button";

    public static final String BUTTON_NAME_PREVIOUS_PAGE = "FXIM-PreviousPage_Button";
    public static final String BUTTON_NAME_NEXT_PAGE = "FXIM-NextPage_Button";
    public static final String TABLE_NAME_SEARCH_RESULT = "FXIM-SEArchREsult_Table";

    public static final String TAG_PANEL_CLOUD = "TagCloud";
    public static final String TAG_PANEL_LIST = "TagList";
    public static final String TAG_PANEL_SORTABLE_LIST = "TagSortableList";
    public static final String TAG_PANEL_MORE_OPTION = "TagMoreOption";

    public static final String TAG_PANEL_CLOUD_COMPOSITE = "TagCloudComposite";
    public static final String TAG_PANEL_LIST_COMPOSITE = "TagListComposite";
    /**
     * Unlike the composite names above, these two end in a period, as several search.table keys
     * below do. Names without a trailing period are complete values.
     */
    public static final String TAG_CLOUD_ITEM = "tag.cloud.";
    public static final String TAG_LIST_ITEM = "tag.list.";


    // table ID's
    public static final String SEARCH_TABLE_SUMMARY = "search.table.summary.";
    public static final String SEARCH_TABLE_TAGS = "search.table.tags.";
    /**
     * This shares the search.table.tags. prefix with the key above, so a check such as
     * startsWith(SEARCH_TABLE_TAGS) is also true for this value. Compare whole values where both
     * keys may occur.
     */
    public static final String SEARCH_TABLE_TAGS_TAG_PREFIX = "search.table.tags.tag.prefix.";
    public static final String SEARCH_TABLE_DATE = "search.table.date.";
    public static final String SEARCH_TABLE_RATING = "search.table.rating.";
    public static final String SEARCH_TABLE_DOWNLOADS = "search.table.downloads.";
    public static final String SEARCH_TABLE_DOWNLOAD_BUTTON = "search.table.download.button";
    public static final String SEARCH_TABLE_SUMMARY_TITLE_LINK = "search.table.summary.title.link";
    public static final String SEARCH_TABLE_SUMMARY_BRIEF_DESCRIPTION = "search.table.summary.brief.description";
    public static final String SEARCH_TABLE_SUMMARY_AUTHOR_VALUE = "search.table.summary.author.value";

    // CSH
    public static final String CSH_PRODUCT = "matlab";
    public static final String CSH_MATLAB_ENV = "matlab_env";
    public static final String CSH_NAME = "env_csh";
    public static final String CSH_TOPIC_QUICKSTART = "file_exchange_faq";
    public static final String CSH_TOPIC_SEARCH = "desktop_file_exchange_search";
    public static final String CSH_TOPIC_METADATA = "desktop_file_exchange_metadata_ref";
    public static final String CSH_TOPIC_CODEMETRICS = "desktop_file_exchange_code_metrics";
    public static final String CSH_TOPIC_COMMENTS = "desktop_file_exchange_comments";
    public static final String CSH_TOPIC_FILE_TAGS = "desktop_file_exchange_file_tags";

    /**
     * The trailing NON-NLS markers flag these literals as not to be externalized for translation,
     * so they stay fixed text.
     */
    public static final String MORE_LABEL = "more_label"; //NON-NLS

    public static final String SEARCH_TEXT_FIELD_NAME = "Search_Text_Field"; //NON-NLS

    // ExceptionHandler
    public static final String DATA_EXCEPTION = "Data retrieval exception"; //NON-NLS
    public static final String ILLEGAL_ARGUMENTS_EXCEPTION = "Illegal arguments exception"; //NO-NLS

    // GUI names for the GUI

    // Download Confirmation
    public static final String DOWNLOAD_DESCRIPTIVE_DIALOG_NAME = "Download_Dialog_Desc_Name";
    /**
     * The Desc_ and Log_ prefixes keep the cancel and download button names of the two dialogs
     * distinct, so that no single name matches two components.
     */
    public static final String DESC_CANCEL_BUTTON_NAME ="Desc_Cancel_Button_Name";
    public static final String DESC_DOWNLOAD_BUTTON_NAME = "Desc_Download_Button_Name";

    public static final String DOWNLOAD_LOG_DIALOG_NAME = "Download_Dialog_log_Name";
    public static final String DOWNLOAD_LOG_FRAME_NAME = "Download_Frame_log_Name";

    public static final String LOG_CANCEL_BUTTON_NAME ="Log_Cancel_Button_Name";
    public static final String LOG_DOWNLOAD_BUTTON_NAME = "Log_Download_Button_Name";
    public static final String LOG_CLEAR_BUTTON_NAME = "Log_Clear_Button_Name";

    public static final String PROGRESS_CANCEL_NAME = "Progress_Cancel_Name";

    public static final String DOWNLOAD_COMPLETE_CLOSE_NAME = "Download_Complete_Close_Name";
    public static final String DOWNLOAD_COMPLETE_CD_NAME = "Download_Complete_CD_Name";

    public static final String DOWNLOAD_HISTORY_CLEAR_NAME = "Download_History_Clear_Name";
    public static final String DOWNLOAD_HISTORY_CLOSE_NAME = "Download_History_close_Name";

    public static final String DOWNLOAD_WIZARD_NAME = "Download_Wizard_Name";
    public static final String DOWNLOAD_NAV_MENU_NAME = "Download_Menu_Name";
    /**
     * The two menu item names differ only in their One and Two suffix. Keep them distinct, since
     * equal values would make the items indistinguishable by name.
     */
    public static final String DOWNLOAD_NAV_MUNU_ITEM_ONE= "Download_Menu_Item_One";
    public static final String DOWNLOAD_NAV_MUNU_ITEM_TWO = "Download_Menu_Item_Two";

    /**
     * The constructor is private and empty, so no instance is ever created; every member is used
     * statically.
     */
    private NameResources()
    {

    }
}
