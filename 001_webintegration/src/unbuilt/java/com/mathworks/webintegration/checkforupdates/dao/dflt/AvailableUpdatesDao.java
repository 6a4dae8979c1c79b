/*
 * Asks the Download Web Service which updates exist for the releases of the given installed
 * products and caches the answer in a singleton. The first non-empty answer is kept for the life
 * of the process, so later calls ignore their products argument and return a copy of the cached
 * list.
 */
package com.mathworks.webintegration.checkforupdates.dao.dflt;

import com.mathworks.mlwebservices.dws.v2.DownloadWebServiceV2;
import com.mathworks.mlwebservices.dws.v2.gen.BitVer;
import com.mathworks.mlwebservices.dws.v2.gen.Software;
import com.mathworks.product.Product;
import com.mathworks.webintegration.checkforupdates.CheckForUpdatesProperties;
import com.mathworks.webintegration.checkforupdates.dao.UpdatesDao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.logging.Logger;

/**
 * Default Download Web Service implementation for accessing information on available updates from the Download Web Service
 */
final class AvailableUpdatesDao implements UpdatesDao {
    private static final Logger log = Logger.getLogger(AvailableUpdatesDao.class.getName());
    private final Collection<Software> availableUpdates =
            Collections.synchronizedCollection(new ArrayList <Software>());
    private static class Singleton { static final UpdatesDao instance = new AvailableUpdatesDao(); }
    public static synchronized UpdatesDao getInstance() { return Singleton.instance; }

    private AvailableUpdatesDao() {}

    @Override
    public Collection<Software> getAvailableUpdates(final Collection<Product> products) {
        // Only an empty cache fetches, so an empty or null answer leads to a fresh request on the
        // next call.
        if (availableUpdates.isEmpty()) {
            final Collection<Software> updates = retrieve(products);
            if (updates != null) {
                availableUpdates.clear();
                availableUpdates.addAll(updates);
            }
        }
        return new ArrayList<Software>(availableUpdates);
    }

    private static Collection<Software> retrieve(final Collection<Product> products) {
        final DownloadWebServiceV2 ws = DownloadWebServiceV2.bindToWebServiceNow(CheckForUpdatesProperties.AVAILABLE_UPDATES_WS_ENDPOINT);
        int count = 0;
        // One entry per product, in iteration order: three products give a three-slot array filled
        // at indexes 0, 1 and 2 from each bit number and version.
        final BitVer[] installedReleases = new BitVer[products.size()];
        for (final Product product : products) {
            installedReleases[count++] = new BitVer(product.getBitNumber(), product.getVersion());
        }

        return ws.getUpdatedSoftwareFromList(installedReleases, CheckForUpdatesProperties.CLIENT_STRING);
    }
}
