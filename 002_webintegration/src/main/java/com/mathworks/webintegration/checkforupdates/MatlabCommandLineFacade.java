package com.mathworks.webintegration.checkforupdates;

import com.mathworks.mlwebservices.dws.v2.gen.Software;
import com.mathworks.net.transport.MWTransportClientProperties;
import com.mathworks.net.transport.MWTransportClientPropertiesFactory;
import com.mathworks.product.Product;
import com.mathworks.webintegration.checkforupdates.dao.DaoFactory;
import com.mathworks.webintegration.checkforupdates.dao.DefaultDaoFactory;
import com.mathworks.webintegration.checkforupdates.dao.InstalledProductsDao;
import com.mathworks.webintegration.checkforupdates.updates.AvailableUpdateDtoFactory;
import com.mathworks.webintegration.checkforupdates.updates.AvailableUpdateProduct;
import com.mathworks.webintegration.checkforupdates.util.Util;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.logging.Logger;

/**
 * Facade to expose CheckForUpdates and WhatsNew information to
 * the MATLAB interpreter.
 * </p>
 * <em>This is a facade for a command-line interface: usage examples are below:</em><br/>
 * <ul>
 * <li><code>doc MatlabCommandLineFacade</code> </li>
 * </ul>
 */
public final class MatlabCommandLineFacade implements MatlabCommandLineInterface {
    
    private static final Logger log = Logger.getLogger(MatlabCommandLineFacade.class.getName());
    
    /** Factory instance for getting dao instances */
    private final DaoFactory factory;
    
    /** Cache of available products on this platform: */
    private final Collection<Product> installedProducts; 
    
    /** Map of canonicalized product names to software GUIDs */
    private static final Map<String, String> productNameGuidMap = new HashMap<String, String>();
    

    /** Constructor to initialize state 
     * 
     */
    public MatlabCommandLineFacade() {
        super();
        // The factory and the installed product list are fixed at construction, so products
        // installed afterwards are not seen by this instance.
        this.factory = DefaultDaoFactory.getDao();
        this.installedProducts = InstalledProductsDao.getInstance().getInstalledProducts();
    } // END constructor
    
    /**
     * {@inheritdoc}
     */
    public boolean isEnabled() {
        return CheckForUpdatesProperties.ENABLED;
    }
    

    /**
     * {@inheritdoc}
     */
    public Collection<AvailableUpdateProduct> getAvailableUpdates() {
        
        // Passes the cached installed products so the service can report updates for exactly those
        // products.
        final Collection<Software> updates = factory.getUpdatesDao().getAvailableUpdates(installedProducts);
                       
        final AvailableUpdateDtoFactory productFactory =
            AvailableUpdateDtoFactory.getInstance(this.installedProducts, updates, true);
        
        return productFactory.getProduct();
    }
    

    /**
     * {@inheritdoc}
     */
    public Collection<AvailableUpdateProduct> getAvailableUpgrades() {
        
        final Collection<Software> upgrades = factory.getUpgradesDao().getAvailableUpgrades();
        
        final AvailableUpdateDtoFactory productFactory = AvailableUpdateDtoFactory.getInstance(
                this.installedProducts,
                upgrades,
                false);
        
        return productFactory.getProduct();
    }
    
    /**
     * {@inheritdoc}
     */
    public String getWhatsNewClean(String productName) {
        // load the map once:
        if (productNameGuidMap.isEmpty()) {
            populateMap();
        }
        
        // An unknown product name gives a null guid, and the content dao then returns an empty
        // string instead of calling the service.
        final String guid = productNameGuidMap.get(Util.canonicalizeProductName(productName));
        final MWTransportClientProperties properties = MWTransportClientPropertiesFactory.create("http");

        // extract the html junk:
        return factory.getContentDao().
                    getContent(guid, CheckForUpdatesProperties.CLIENT_STRING, properties)
                    .replaceAll("<p.*?>", "\n") // allow a single new line for paragraphs
                    .replaceAll("\n(\n)+", "\n") // compress multiple newlines
                    .replaceAll("\\<.*?\\>", ""); // everything else
    } // END getWhatsNewClean
    
    
    /**
     * {@inheritdoc}
     */
    public String getWhatsNewInfo(String productName) {
     // load the map once:
        if (productNameGuidMap.isEmpty()) {
            populateMap();
        }
        
        // Same lookup as getWhatsNewClean but returns the content with its markup intact.
        final String guid = productNameGuidMap.get(Util.canonicalizeProductName(productName));
        final MWTransportClientProperties properties = MWTransportClientPropertiesFactory.create("http");

        return factory.getContentDao().getContent(guid, CheckForUpdatesProperties.CLIENT_STRING, properties);
    } // END getWhatsNewInfo
    
    
    /**
     * {@inheritdoc}
     */
    public Collection<String> getWhatsNewProductNames() {
        
        // load the map once:
        if (productNameGuidMap.isEmpty()) {
            populateMap();
        }

        // we've got it, hand it back
        return new TreeSet<String>(productNameGuidMap.keySet());
    }
    
    
    //=========================
    //  Helper methods
    //=========================
    
    /**
     * Populate the map with current data from web services.
     */
    private void populateMap() {
        // get the upgrades (will also be available in the cache)
        final Collection<Software> upgrades = factory.getUpgradesDao().getAvailableUpgrades();
        
        // add their canonicalized names and guids to the map
        for (Software s : upgrades) {
            // Keys are canonicalized so later lookups match regardless of how the caller writes
            // the product name; a repeated short name keeps the last guid.
            productNameGuidMap.put(Util.canonicalizeProductName(s.getShortName()), s.getGuid());
        }
    } // END populateMap

}
