/*
 * Loads every user-facing string of Check for Updates from a single resource bundle while the
 * class initializes, so each constant is fixed from then on. The bundle is read in the JVM default
 * locale in effect at that moment. A missing bundle or key throws MissingResourceException during
 * initialization, and the class cannot be used afterwards.
 */
package com.mathworks.webintegration.checkforupdates.resources;

import java.util.ResourceBundle;

/**
 * Holds every user-facing string of Check for Updates as a constant read once, when the class is
 * first initialized, from the bundle RES_CheckForUpdates beside this class.
 */
public final class MessageResources {

    // Package prefix of the resource bundle
    private static final String RESDIR = "com.mathworks.webintegration.checkforupdates.resources.";
    /**
     * This must stay declared above the constants: static initializers run top to bottom, and
     * every constant below would otherwise call getString on null.
     */
    private static final ResourceBundle resourceBundle = ResourceBundle.getBundle(RESDIR + "RES_CheckForUpdates");

    /**
     * CheckForUpdates uses this as the title of its dialog.
     */
    public static final String TITLE = resourceBundle.getString("app.title");
    public static final String DISABLED = resourceBundle.getString("app.disabled");
    public static final String INTERRUPTED = resourceBundle.getString("app.interrupted");
    public static final String NO_NETWORK = resourceBundle.getString("network.notAvailable");
    /**
     * Each constant holds the bundle value of its key; changing a key here also needs the same key
     * in the bundle, or class loading fails.
     */
    public static final String RETRIEVE_PRODUCT_LIST_FAILED = resourceBundle.getString("productList.retrieveFailed");
    public static final String PROGRESS_STRING = resourceBundle.getString("progress.string");

    //---------------------------------------- Buttons --------------------------------------------------------
    public static final String BUTTON_WEBSTORE = resourceBundle.getString("button.webstore");
    /**
     * The button constants are resolved like the others; an unused one still needs its key
     * present.
     */
    public static final String BUTTON_CLOSE = resourceBundle.getString("button.close");
    public static final String BUTTON_INSTALL_UPDATE = resourceBundle.getString("button.installUpdate");

    //---------------------------------------- Product table dialog -------------------------------------------
    public static final String UPDATES_AVAIL = resourceBundle.getString("header.updatesAvailable");
    /**
     * Release constants are looked up at initialization even if no table is ever shown.
     */
    public static final String RELEASE_UNDETERMINED = resourceBundle.getString("release.undetermined");
    public static final String UPDATE_TYPE_HEADER = resourceBundle.getString("updateType.header");
    public static final String UPDATE_TYPE_UPDATE = resourceBundle.getString("updateType.update");
    public static final String UPDATE_TYPE_UPGRADE = resourceBundle.getString("updateType.upgrade");
    public static final String ACC_PRODUCT_TABLE_DESC = resourceBundle.getString("table.accessibleDescription");
    /**
     * ProductTableModel's COLUMNS array uses these four headers in the order product, installed,
     * available, release.
     */
    public static final String COLUMN_PRODUCT = resourceBundle.getString("table.column.product");
    public static final String COLUMN_INSTALLED = resourceBundle.getString("table.column.installed");
    public static final String COLUMN_AVAILABLE = resourceBundle.getString("table.column.available");
    public static final String COLUMN_RELEASE = resourceBundle.getString("table.column.release");
    /**
     * ProductTableModel shows MSG_UP_TO_DATE for a known product with nothing newer, and
     * MSG_NOT_FOUND when the service does not know the product.
     */
    public static final String MSG_UP_TO_DATE = resourceBundle.getString("table.upToDate");
    public static final String MSG_NOT_FOUND = resourceBundle.getString("table.notFound");

    //---------------------------------------- Product notes --------------------------------------------------
    public static final String CONTENT_SERVICE_NOT_AVAILABLE = resourceBundle.getString("contentservice.notAvailable");
    /**
     * The notes messages are read at class initialization, like every other constant.
     */
    public static final String NOTES_PRODUCT_NOT_FOUND = resourceBundle.getString("notes.productNotFound");
    /**
     * ProductNotesComponent shows this text until notes are set.
     */
    public static final String PRODUCT_NOTES_INSTRUCTIONS = resourceBundle.getString("notes.instructions");

    //---------------------------------------- Build-number update dialog -------------------------------------
    public static final String UPDATE_AVAIL = resourceBundle.getString("updateDialog.updateAvailable");
    /**
     * Read at initialization like the rest, whether or not the update dialog opens.
     */
    public static final String UP_TO_DATE = resourceBundle.getString("updateDialog.upToDate");

    /** Do not allow instantiation */
    private MessageResources() { }
}
