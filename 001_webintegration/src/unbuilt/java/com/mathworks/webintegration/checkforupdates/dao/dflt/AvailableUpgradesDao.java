/*
 * Fetches the latest product data from the Download Web Service's upgrades endpoint and caches it
 * in a singleton, returning a copy of the cache on each call. Once a non-empty list has been
 * stored it is never refreshed.
 */
package com.mathworks.webintegration.checkforupdates.dao.dflt;

import com.mathworks.mlwebservices.dws.v2.DownloadWebServiceV2;
import com.mathworks.mlwebservices.dws.v2.gen.Software;
import com.mathworks.webintegration.checkforupdates.CheckForUpdatesProperties;
import com.mathworks.webintegration.checkforupdates.dao.UpgradesDao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.logging.Logger;

/**
 * Default Download Web Service implementation for accessing information on available upgrades from the Download Web Service
 */
final class AvailableUpgradesDao implements UpgradesDao {
    private static final Logger log = Logger.getLogger(AvailableUpgradesDao.class.getName());
    private final Collection<Software> availableUpgrades =
            Collections.synchronizedCollection(new ArrayList <Software>());
    private static class Singleton { static final UpgradesDao instance = new AvailableUpgradesDao(); }
    public static synchronized UpgradesDao getInstance() { return Singleton.instance; }

    private AvailableUpgradesDao() {}

    @Override
    public Collection<Software> getAvailableUpgrades() {
        // An empty cache means no usable answer yet, so an empty or null reply is fetched again
        // next time.
        if (availableUpgrades.isEmpty()) {
            final Collection<Software> latestData = retrieve();
            if (latestData != null) {
                availableUpgrades.clear();
                availableUpgrades.addAll(latestData);
            }
        }
        // Callers get their own list, so changing it leaves the cache intact.
        return new ArrayList<Software>(availableUpgrades);
    }

    private static Collection<Software> retrieve() {
        // A new binding is made for each fetch and not kept.
        final DownloadWebServiceV2 ws = DownloadWebServiceV2.bindToWebServiceNow(CheckForUpdatesProperties.AVAILABLE_UPGRADES_WS_ENDPOINT);
        final Collection<Software> softwareList = ws.getLatestProductDataFromWeb(CheckForUpdatesProperties.CLIENT_STRING);
        return softwareList;
    }
}
