/*
 * Gathers the system details a support request needs (platform and extended OS, MATLAB version and
 * license, Java version and the installed products) into one shared instance whose constructor
 * starts every load. When MATLAB is available, each value is fetched asynchronously through a
 * MatlabWorker or the platform's OS loader. Otherwise fallback values are set at once. Every
 * setter stores its value, marks its LoadData key true in a static flag map and posts a
 * ChangeEvent to the registered listeners on the event dispatch thread. Listeners read the values
 * back through getInstance, and product lookups go through a map keyed by lowercase name.
 */
package com.mathworks.webintegration.supportrequest;

import com.mathworks.jmi.Matlab;
import com.mathworks.jmi.MatlabException;
import com.mathworks.jmi.MatlabWorker;
import com.mathworks.product.util.ProductIdentifier;
import com.mathworks.util.PlatformInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Loads data to be used on the support request panels in a background
 * thread and will notify any registered listeners once any or all of
 * the data is loaded.
 */
final class BackgroundDataLoader {
    /**
     * Fallback text stored for the MATLAB version, license, Java version and extended OS whenever
     * MATLAB is unavailable or a query yields nothing.
     */
    private static final String UNKNOWN_VALUE = SRUtils.getString("supportrequest.unknown");
    /**
     * Bit number of the default MATLAB product entry; it is parsed at class initialization, so a
     * non-numeric resource value throws NumberFormatException and the class fails to load.
     */
    private static final int MATLAB_BIT_NUM = Integer.parseInt(SRUtils.getString("supportrequest.product.bitnum.matlab"));

    /**
     * Lazily created in getInstance without locking, so the first call should come from a single
     * thread or two loaders may be built. The constructor sets it before it starts the loads, whose
     * results reach this instance through getInstance.
     */
    private static BackgroundDataLoader sInstance;
    /**
     * Static, so it is shared by every instance; entries are added from callers' threads and read
     * on the event dispatch thread when notifications run.
     */
    private static List<ChangeListener> sDataLoadListeners = new Vector<ChangeListener>();
    /**
     * One flag per LoadData value saying whether that item has been set at least once; listeners
     * receive a read-only view of it as the event source. Flags only ever go from false to true.
     */
    private static final Map<LoadData, Boolean> LOAD_DATA_MAP = Collections.synchronizedMap(new EnumMap<LoadData, Boolean>(LoadData.class));

    static {
        // Seeding every key with false means listeners see all six keys even before any load has
        // finished.
        for (LoadData key : LoadData.values()) {
            LOAD_DATA_MAP.put(key, false);
        }
    }

    /**
     * Product data keyed by lowercased product name, so every lookup lowercases its argument too;
     * the contents are replaced wholesale by setProductDataMap.
     */
    private final Map<String, SRProductData> fProductDataMap = new HashMap<String, SRProductData>();
    /**
     * Chosen once in the constructor from the running platform; it answers default OS and platform
     * queries and, when MATLAB is available, fetches the real OS.
     */
    private final OsLoader fOsLoader;

    /**
     * Each string field stays null until its load or its fallback sets it; the matching
     * LOAD_DATA_MAP flag tells listeners when it is ready.
     */
    private String fPlatformString;
    private String fMatlabVersionString;
    private String fMatlabLicenseString;
    private String fExtendedOsString;
    private String fJavaVersionString;


    //-----------------------------------------
    // Static methods
    //-----------------------------------------

    static void loadData() {
        // Only the first call constructs the loader and starts the loads; later calls return the
        // existing instance and start nothing.
        getInstance(); // Loads all required data
    }

    static void setUserPlatform(String platformString) {
        // Called back by an OS loader once it has worked out the platform; going through the
        // setter sets the PLATFORM flag and notifies listeners.
        BackgroundDataLoader inst = getInstance();
        inst.setPlatformString(platformString);
    }

    static String getUserDefaultOS() {
        // Asks the platform's OS loader for its built-in default, e.g. "Linux 64-bit Any" on
        // 64-bit Linux, without querying MATLAB.
        return getInstance().fOsLoader.getDefaultOS();
    }

    static String getUserDefaultPlatform() {
        return getInstance().fOsLoader.getDefaultPlatform();
    }

    static void setUserExtendedOS(String extendedOsString) {
        BackgroundDataLoader inst = getInstance();
        inst.setExtendedOsString(extendedOsString);
    }

    /**
     * Besides returning the shared loader, the first call here triggers all data loading,
     * including when it comes from one of the static setters.
     */
    static BackgroundDataLoader getInstance() {
        if (sInstance == null) {
            sInstance = new BackgroundDataLoader();
        }

        return sInstance;
    }

    private BackgroundDataLoader() {
        sInstance = this;
        // Create the Operating System loader. This will fetch the initial platform OS information from MATLAB
        // if available or, will revert to using cross-platform java methods
        if (PlatformInfo.isWindows()) {
            fOsLoader = new WindowsOsLoader();
        } else if (PlatformInfo.isMacintosh()) {
            fOsLoader = new MacOsLoader();
        } else if (PlatformInfo.isLinux()) {
            fOsLoader = new LinuxOsLoader();
        } else {
            fOsLoader = new UnknownOsLoader();
        }

        // The platform, extended OS information needs to be fetched, but FIRST the platform is required
        loadUserPlatform();

        // MATLAB version, License information from MATLAB
        loadMatlabVersion();
        loadMatlabLicense();

        // Java version information from MATLAB
        loadJavaVersion();

        // Product data from MATLAB
        loadProducts();
    }


    //-----------------------------------------
    // Package methods
    //-----------------------------------------

    // Registration/Un-registration methods. Listeners will be notified using their access to the shared loaded
    // data information. The data should never be set directly, use the notify listeners to populate the data.
    static void addDataLoadListener(ChangeListener listener) {
        // The listener hears only about loads that finish after it registers;
        // addAndNotifyDataLoadListener also delivers the current flags.
        sDataLoadListeners.add(listener);
    }

    static void addAndNotifyDataLoadListener(
            ChangeListener listener) { // used to notify newly registered listeners about the data's current state
        // A null listener is ignored. The immediate notification lets a late listener learn about
        // items that finished loading before it registered.
        if (listener != null) {
            sDataLoadListeners.add(listener);
            notifyDataLoadListener(listener);
        }
    }

    static void removeDataLoadListener(ChangeListener listener) {
        // Removes only the first entry equal to the listener, so a listener added twice stays
        // registered once; equals is called on the stored listener.
        for (int i = 0; i < sDataLoadListeners.size(); i++) {
            if (sDataLoadListeners.get(i).equals(listener)) {
                sDataLoadListeners.remove(i);
                break;
            }
        }
    }

    private static void notifyDataLoadListeners() {
        // With no listeners, nothing is posted; the flags keep their state, so a later
        // addAndNotifyDataLoadListener still reports it.
        if (!sDataLoadListeners.isEmpty()) { // Process and notify listeners only if required
            // Listeners are called on the event dispatch thread, whichever thread ran the setter.
            SwingUtilities.invokeLater(new Runnable() { // notify the EDT
                public void run() {
                    // Each listener gets its own ChangeEvent whose source is a read-only live view
                    // of the flag map, so it sees the flags as they are when the runnable runs,
                    // which may include items set after this notification was posted.
                    for (ChangeListener listener : sDataLoadListeners) {
                        // The data will be added for each listener - no need for non-global objects at this scope
                        listener.stateChanged(new ChangeEvent(Collections.unmodifiableMap(LOAD_DATA_MAP)));
                    }
                }
            });
        }
    }

    private static void notifyDataLoadListener(final ChangeListener listener) {
        // notify the EDT only the newly registered listener
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // The data will be added for each listener - no need for non-global objects at this scope
                listener.stateChanged(new ChangeEvent(Collections.unmodifiableMap(LOAD_DATA_MAP)));
            }
        });
    }

    // Details extracted from Product Loading


    String getSRProductRelease(String productName) {
        String productRelease = null;
        // productName must be non-null, since it is lowercased to match the map keys. The result
        // is null when the product has not been loaded, e.g. while ver is still running.
        SRProductData productInfo = getProductDataMap().get(productName.toLowerCase());
        if (productInfo != null) {
            productRelease = productInfo.getSRRelease();
        }

        return productRelease;
    }


    String getSRProductVersion(String productName) {
        String productVersion = null;
        // Same lookup as getSRProductRelease; returns null for an unknown product.
        SRProductData productInfo = getProductDataMap().get(productName.toLowerCase());
        if (productInfo != null) {
            productVersion = productInfo.getSRVersion();
        }

        return productVersion;
    }


    String getSRProductLicense(String productName) {
        String productLicense = null;
        SRProductData productInfo = getProductDataMap().get(productName.toLowerCase());
        if (productInfo != null) {
            productLicense = productInfo.getLicense();
        }

        return productLicense;
    }

    LicenseType getLicenseType(String productName) {
        LicenseType licenseType = null;
        // Null when the product has not been loaded.
        SRProductData productInfo = getProductDataMap().get(productName.toLowerCase());
        if (productInfo != null) {
            licenseType = productInfo.getLicenseType();
        }

        return licenseType;
    }


    List<SRProductData> getProductDataList() {
        // Copies the values so that sorting, and later changes to the list, leave the shared map
        // untouched; the order comes from SRProductComparator.
        List<SRProductData> productList = new ArrayList<SRProductData>(getProductDataMap().values());
        Collections.sort(productList, new SRProductComparator());
        return productList;
    }

    List<String> getProductList() {
        List<String> productNameList = new ArrayList<String>();
        // Names come out in the same sorted order as getProductDataList.
        for (SRProductData product : getProductDataList()) {
            productNameList.add(product.getName());
        }

        return productNameList;
    }


    String getPlatformString() {
        return fPlatformString;
    }

    private void setPlatformString(String platformString) {
        // The assert runs only with assertions enabled; without them a null is stored and the flag
        // is still set.
        assert (platformString != null);
        fPlatformString = platformString;

        // The flag is set only after the field is written. A second call replaces the value and
        // notifies again; the flag simply stays true.
        LOAD_DATA_MAP.put(LoadData.PLATFORM, true);
        notifyDataLoadListeners();
    }

    String getMatlabVersionString() {
        return fMatlabVersionString;
    }

    private void setMatlabVersionString(String matlabVersionString) {
        assert (matlabVersionString != null);
        fMatlabVersionString = matlabVersionString;

        // Same pattern as setPlatformString: store the value, flag it, then notify.
        LOAD_DATA_MAP.put(LoadData.MATLAB_VERSION, true);
        notifyDataLoadListeners();
    }

    String getMatlabLicenseString() {
        return fMatlabLicenseString;
    }

    private void setMatlabLicenseString(String matlabLicenseString) {
        assert (matlabLicenseString != null);
        fMatlabLicenseString = matlabLicenseString;

        LOAD_DATA_MAP.put(LoadData.MATLAB_LICENSE, true);
        notifyDataLoadListeners();
    }

    String getExtendedOsString() {
        return fExtendedOsString;
    }

    private void setExtendedOsString(String extendedOsString) {
        assert (extendedOsString != null);
        fExtendedOsString = extendedOsString;

        LOAD_DATA_MAP.put(LoadData.EXTENDED_OS, true);
        notifyDataLoadListeners();
    }

    String getJavaVersionString() {
        return fJavaVersionString;
    }

    private void setJavaVersionString(String javaVersionString) {
        assert (javaVersionString != null);
        fJavaVersionString = javaVersionString;

        LOAD_DATA_MAP.put(LoadData.JAVA_VERSION, true);
        notifyDataLoadListeners();
    }


    //-----------------------------------------
    // Private methods
    //-----------------------------------------

    private synchronized Map<String, SRProductData> getProductDataMap() {
        // Returns the live map, not a copy; getProductDataList copies it before sorting.
        return fProductDataMap;
    }

    private synchronized void setProductDataMap(Map<String, SRProductData> productDataMap) {
        assert (productDataMap != null);
        // The field is final, so the contents are cleared and refilled under the instance lock;
        // clearing first means products absent from the new result do not linger from an earlier
        // load.
        fProductDataMap.clear();
        fProductDataMap.putAll(productDataMap);

        LOAD_DATA_MAP.put(LoadData.PRODUCTS, true);
        notifyDataLoadListeners();
    }


    private void loadUserPlatform() {
        // With MATLAB, the OS loader fetches the OS asynchronously; the Linux loader, for one,
        // reports back through setUserExtendedOS and setUserPlatform. Without MATLAB both are set
        // here synchronously: the platform to the default OS, such as "Linux Any", and the
        // extended OS to the unknown text.
        if (Matlab.isMatlabAvailable()) {
            fOsLoader.loadOsFromMatlab();
        } else {
            setPlatformString(fOsLoader.getDefaultOS());
            setExtendedOsString(UNKNOWN_VALUE);
        }
    }

    private void loadProducts() {
        if (Matlab.isMatlabAvailable()) {
            loadProductsFromMatlab();
        } else {
            loadDefaultProduct();
        }
    }

    private void loadDefaultProduct() {
        // Data not loaded from MATLAB
        Map<String, SRProductData> productDataMap = new HashMap<String, SRProductData>();
        // Fallback used when MATLAB is unavailable, ver fails, or ver lists no recognized product.
        // It builds a single MATLAB entry from resource strings, keyed by its lowercased name like
        // every other entry.
        final String productName = SRUtils.getString("supportrequest.product.matlab");
        final SRProductData srProductData =
                new SRProductData(MATLAB_BIT_NUM,
                        productName,
                        SRUtils.getString("supportrequest.product.basecode.matlab"),
                        SRUtils.getString("releasenum.text"),
                        SRUtils.getString("matlabversion.text"));
        productDataMap.put(productName.toLowerCase(), srProductData);
        setProductDataMap(productDataMap);
    }

    private void loadProductsFromMatlab() {
        new MatlabWorker<Object[]> () {
            public Object[] runOnMatlabThread() throws Exception {
                Object[] output = null;
                try {
                    // Asks ver -support for one output; an interrupt or a MATLAB error becomes
                    // null, so the default product is used instead.
                    output = (Object[])feval("ver", new Object[] {"-support"}, 1);
                } catch (InterruptedException interruptedException) {
                    output = null;
                } catch (MatlabException matlabException) {
                    output = null;
                }

                return output;
            }

            public void runOnAWTEventDispatchThread(final Object[] result) {
                // MatlabWorker delivers the result on the event dispatch thread; handing it to a
                // new thread keeps the parsing and the loader's setters off that thread.
                new Thread(new Runnable() {
                    public void run() {
                        processCommandOutput(result);
                    }
                }).start();
            }

            private void processCommandOutput(Object[] output) {
                if (output == null) {
                    loadDefaultProduct();
                    return;
                }

                // Element 1 of the ver output holds the product list, one array per product in the
                // column order noted below.
                final Object[] productListOutput = (Object[]) output[1];
                Map<String, SRProductData> productDataMap = new HashMap<String, SRProductData>();
                for (Object productOutput : productListOutput) {
                    final Object[] productInfo = (Object[]) productOutput;
                    // =====================================================
                    // 0     Name		1 - Version		2 - Release		3 - Date	      4 - License
                    // =====================================================
                    final String shortName = productInfo[0].toString();
                    final ProductIdentifier productIdentifier = ProductIdentifier.get(shortName);
                    // Products whose short name ProductIdentifier does not recognize are skipped,
                    // so the map can end up empty.
                    if (productIdentifier != null) {
                        final String productName = productIdentifier.getName();
                        final String productBaseCode = productIdentifier.getBaseCode();
                        final int bitNum = productIdentifier.getBitNum();
                        final String originalVersion = productInfo[1].toString();
                        final String originalRelease = productInfo[2].toString();
                        Object[] licenseInfo = (Object[]) productInfo[4];
                        // VersionReleaseParser turns the raw version, release and license cells
                        // into display values; the raw version and release are kept alongside
                        // them.
                        SRVersionReleaseWrapper srVersionReleaseWrapper = new VersionReleaseParser(originalVersion, originalRelease, licenseInfo).parseVersionAndRelease();
                        String version = srVersionReleaseWrapper.getVersion();
                        String release = srVersionReleaseWrapper.getRelease();
                        String license = srVersionReleaseWrapper.getLicense();
                        LicenseType licenseType = srVersionReleaseWrapper.getLicenseType();
                        final SRProductData srProductData = new SRProductData(bitNum, productName, productBaseCode, release, version, originalRelease, originalVersion, license, licenseType);
                        // A later product with the same lowercased name replaces an earlier one.
                        productDataMap.put(productName.toLowerCase(), srProductData);
                    }
                }

                // An empty result falls back to the default MATLAB entry, so PRODUCTS is still
                // flagged when nothing was recognized.
                if (!productDataMap.isEmpty()) {
                    setProductDataMap(productDataMap);
                } else {
                    loadDefaultProduct();
                }
            }
        }.start();
    }

    private void loadMatlabVersion() {
        if (Matlab.isMatlabAvailable()) {
            loadMatlabVersionFromMatlab();
        } else {
            loadDefaultMatlabVersion();
        }
    }

    private void loadDefaultMatlabVersion() {
        setMatlabVersionString(UNKNOWN_VALUE);
    }

    private void loadMatlabVersionFromMatlab() {
        new MatlabWorker<String>() {
            public String runOnMatlabThread() throws Exception {
                String output = null;
                try {
                    // version with no arguments returns the MATLAB version text; an interrupt or a
                    // MATLAB error leaves null.
                    output = (String)feval("version", new Object[0], 1);
                } catch (InterruptedException interruptedException) {
                    output = null;
                } catch (MatlabException matlabException) {
                    output = null;
                }

                return output;
            }

            public void runOnAWTEventDispatchThread(final String result) {
                new Thread(new Runnable() {
                    public void run() {
                        processCommandOutput(result);
                    }
                }).start();
            }

            private void processCommandOutput(String output) {
                if (output == null) {
                    // A failed query still sets the flag, using the unknown text, so listeners
                    // waiting on MATLAB_VERSION get an answer.
                    loadDefaultMatlabVersion();
                    return;
                }

                setMatlabVersionString(output);
            }
        }.start();
    }

    private void loadMatlabLicense() {
        if (Matlab.isMatlabAvailable()) {
            loadMatlabLicenseFromMatlab();
        } else {
            loadDefaultMatlabLicense();
        }
    }

    private void loadDefaultMatlabLicense() {
        setMatlabLicenseString(UNKNOWN_VALUE);
    }

    private void loadMatlabLicenseFromMatlab() {
        new MatlabWorker<String>() {
            public String runOnMatlabThread() throws Exception {
                String output = null;
                try {
                    // license with no arguments returns the current license number; failures
                    // become null and then the unknown text.
                    output = (String)feval("license", new Object[0], 1);
                } catch (InterruptedException interruptedException) {
                    output = null;
                } catch (MatlabException matlabException) {
                    output = null;
                }

                return output;
            }

            public void runOnAWTEventDispatchThread(final String result) {
                new Thread(new Runnable() {
                    public void run() {
                        processCommandOutput(result);
                    }
                }).start();
            }

            private void processCommandOutput(String output) {
                if (output == null) {
                    loadDefaultMatlabLicense();
                    return;
                }

                setMatlabLicenseString(output);
            }
        }.start();
    }

    private void loadJavaVersion() {
        if (Matlab.isMatlabAvailable()) {
            loadJavaVersionFromMatlab();
        } else {
            loadDefaultJavaVersion();
        }
    }

    private void loadDefaultJavaVersion() {
        setJavaVersionString(UNKNOWN_VALUE);
    }

    private void loadJavaVersionFromMatlab() {
        new MatlabWorker<String>() {

            public String runOnMatlabThread() throws Exception {
                String output = null;
                try {
                    // version -java reports the Java version MATLAB runs on; failures fall back to
                    // the unknown text.
                    output = (String)feval("version", new Object[]{"-java"}, 1);
                } catch (InterruptedException interruptedException) {
                    output = null;
                } catch (MatlabException matlabException) {
                    output = null;
                }

                return output;
            }

            public void runOnAWTEventDispatchThread(final String result) {
                new Thread(new Runnable() {
                    public void run() {
                        processCommandOutput(result);
                    }
                }).start();
            }

            private void processCommandOutput(String output) {
                if (output == null) {
                    loadDefaultJavaVersion();
                    return;
                }

                setJavaVersionString(output);
            }
        }.start();
    }
}
