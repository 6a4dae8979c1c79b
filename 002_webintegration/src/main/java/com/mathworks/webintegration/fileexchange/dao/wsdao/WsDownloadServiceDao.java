/*
 * Fetches the latest product data from the download web service and holds it in memory, so the
 * service is contacted only until a non-empty result has been stored. getUpgrades is the single
 * entry point and hands back a copy; the instance comes from a lazily created singleton.
 */
package com.mathworks.webintegration.fileexchange.dao.wsdao;

import com.mathworks.mlwebservices.dws.v2.DownloadWebServiceV2;
import com.mathworks.mlwebservices.dws.v2.gen.Software;
import com.mathworks.net.transport.MWTransportClientProperties;
import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.dao.DownloadServiceDao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.logging.Logger;

/**
 * Download service implementation -- wraps the web service.
 */

final class WsDownloadServiceDao implements DownloadServiceDao {
    private static final Logger log = Logger.getLogger(WsDownloadServiceDao.class.getName());
    /**
     * The synchronized wrapper guards each single call; the empty check, fetch and refill in
     * getUpgrades run as separate steps.
     */
    private final Collection<Software> upgrades = Collections.synchronizedCollection(new ArrayList<Software>());

    @Override
    public Collection<Software> getUpgrades(final MWTransportClientProperties properties) {
        // Empty means nothing is stored yet; a null or empty reply leaves it empty, so the next
        // call queries the service again, and the properties argument matters only on such a
        // fetching call.
        if (upgrades.isEmpty()) {
            final Collection<Software> data = retrieve(properties);
            if (data != null) {
                upgrades.clear();
                upgrades.addAll(data);
            }
        }
        // Callers get a fresh list, so changing it never alters the stored data.
        return new ArrayList<Software>(upgrades);
    }

    private static Collection<Software> retrieve(final MWTransportClientProperties properties) {
        final DownloadWebServiceV2 webService = DownloadWebServiceV2.bindToWebServiceNow(
                DesktopClientProperties.getDownloadWsEndpoint(), properties);
        return webService.getLatestProductDataFromWeb(DesktopClientProperties.CLIENT_STRING);
    }

    /**
     * Responsible for lazy-loading of this singleton.
     */
    private static class Singleton {
        /** The instance. */
        static final DownloadServiceDao instance = new WsDownloadServiceDao();
    }

    public static synchronized DownloadServiceDao getInstance() {
        return Singleton.instance;
    }

    private WsDownloadServiceDao() {
    }
}
