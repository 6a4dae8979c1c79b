/*
 * Fetches the software updates for the installed products from the download web service and caches
 * them in a singleton. getAvailableUpdates queries the service only while the cache is empty, so
 * an empty or null reply leads to a new query on the next call, while a non-empty reply is reused
 * from then on. Callers get a new list each time, so adding to or removing from it leaves the
 * cache as it is.
 */
package com.mathworks.webintegration.checkforupdates.dao.dflt;

import com.mathworks.mlwebservices.dws.v2.DownloadWebServiceV2;
import com.mathworks.mlwebservices.dws.v2.gen.BitVer;
import com.mathworks.mlwebservices.dws.v2.gen.Software;
import com.mathworks.net.transport.MWTransportClientProperties;
import com.mathworks.net.transport.MWTransportClientPropertiesFactory;
import com.mathworks.product.Product;
import com.mathworks.webintegration.checkforupdates.CheckForUpdatesProperties;
import com.mathworks.webintegration.checkforupdates.dao.UpdatesDao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.logging.Logger;

/**
 * A Dao to retrieve the set of available Updates from the webservice
 * detected from the products currently installed.
 *
 */

final class AvailableUpdatesDao implements UpdatesDao {

    private static final Logger log = Logger.getLogger(AvailableUpdatesDao.class.getName());

    /** Cache of retrieved products */
    private final Collection<Software> availableUpdates = Collections.synchronizedCollection(new ArrayList<Software>());
    
    /**
     * {@inheritdoc}
     */
    public Collection<Software> getAvailableUpdates(final Collection<Product> products) {

        // The cache is empty on first use, and it stays empty after a null or empty reply, so
        // those cases query again.
        if (availableUpdates.isEmpty()) {
            final Collection<Software> updates = retrieve(products);
            if (updates != null) {
                // Clearing first keeps the cache equal to exactly one service reply.
                availableUpdates.clear();
                availableUpdates.addAll(updates);
            }
        }
        
        // yes, defensive copy:
        return new ArrayList<Software>(availableUpdates);
    } // END getAvailableUpdates

    private static Collection<Software> retrieve(final Collection<Product> products) {
        final MWTransportClientProperties properties = MWTransportClientPropertiesFactory.create("http");
        
        // The endpoint comes from the preferences and may be null if that preference is unset.
        final DownloadWebServiceV2 ws = 
                DownloadWebServiceV2.bindToWebServiceNow(
                        CheckForUpdatesProperties.AVAILABLE_UPDATES_WS_ENDPOINT,
                        properties);
        
        int i = 0;
        // The array is sized to the product count, and each product fills one slot in iteration
        // order, so three installed products give a three-element array.
        final BitVer[] prodsToSend = new BitVer[products.size()];
        for (Product p : products) {
            BitVer bv = new BitVer();
            bv.setBitNumber(p.getBitNumber());
            bv.setVersion(p.getVersion());
            
            prodsToSend[i] = bv;
            i++;
        }
        
        // The caller treats a null reply as nothing received and does not cache it.
        return ws.getUpdatedSoftwareFromList(prodsToSend, CheckForUpdatesProperties.CLIENT_STRING);
    }
    
    //==========================
    //  Singleton support
    //==========================
    
    private AvailableUpdatesDao() {
        super();
    }  // END constructor

    /** Don't retrieve an instance until requested */
    private static class Singleton {
        /**
         * The JVM creates the instance when getInstance first touches this holder class.
         */
        static final UpdatesDao instance = new AvailableUpdatesDao();
    }
    
    /** 
     * Get the singleton instance of this synchronized class.
     * 
     * @return instance of AvailableUpdatesDao
     */
    public static synchronized UpdatesDao getInstance() {
        return Singleton.instance;
    } // END getInstance

}
