package com.mathworks.webintegration.checkforupdates.dao.dflt;

import com.mathworks.mlwebservices.dws.v2.DownloadWebServiceV2;
import com.mathworks.mlwebservices.dws.v2.gen.Software;
import com.mathworks.net.transport.MWTransportClientProperties;
import com.mathworks.net.transport.MWTransportClientPropertiesFactory;
import com.mathworks.webintegration.checkforupdates.CheckForUpdatesProperties;
import com.mathworks.webintegration.checkforupdates.dao.UpgradesDao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.logging.Logger;

/**
 * A Dao to retrieve the set of available upgrades from the webservice.
 * 
 * <em>Note that this caches the result of the first web service query and
 * returns that value instead of re-querying</em>
 *
 */

final class AvailableUpgradesDao implements UpgradesDao {

    private static final Logger log = Logger.getLogger(AvailableUpgradesDao.class.getName());
    
    /** Cache of retrieved products */
    private final Collection<Software> availableUpgrades = Collections.synchronizedCollection(new ArrayList<Software>());

    /**
     * {@inheritdoc}
     */
    public Collection<Software> getAvailableUpgrades() {
        // Only a non-empty reply is kept, so an empty or null result causes a new request on the
        // next call.
        if (availableUpgrades.isEmpty()) {
            final Collection<Software> upgrades = retrieve();
            if (upgrades != null) {
                availableUpgrades.clear();
                availableUpgrades.addAll(upgrades);
            }
        }
        
        // yes, defensive copy:
        return new ArrayList<Software>(availableUpgrades);
    } // END getAvailableUpgrades

    private static Collection<Software> retrieve() {
        final MWTransportClientProperties properties = MWTransportClientPropertiesFactory.create("http");
        
        final DownloadWebServiceV2 ws = 
                DownloadWebServiceV2.bindToWebServiceNow(
                        CheckForUpdatesProperties.AVAILABLE_UPGRADES_WS_ENDPOINT,
                        properties);
        
        // Identifies this client to the service with the configured client string.
        return ws.getLatestProductDataFromWeb(CheckForUpdatesProperties.CLIENT_STRING);
    }

    //==========================
    //  Singleton support
    //==========================
    
    private AvailableUpgradesDao() {
        super();
    }  // END constructor

    /** Don't retrieve an instance until requested */
    private static class Singleton {
        static final UpgradesDao instance = new AvailableUpgradesDao();
    }
    
    /** 
     * Get the singleton instance of this synchronized class.
     * 
     * @return instance of AvailableUpgradesDao
     */
    public static synchronized UpgradesDao getInstance() {
        return Singleton.instance;
    } // END getInstance
}
