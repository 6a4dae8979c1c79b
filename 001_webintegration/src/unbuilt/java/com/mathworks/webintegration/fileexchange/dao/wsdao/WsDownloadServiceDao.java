/*
 * Fetches the latest product data from the download web service and keeps it in a synchronized
 * in-memory list. The service is asked only while that list is empty. The single shared instance
 * is created lazily through a nested holder class.
 */
package com.mathworks.webintegration.fileexchange.dao.wsdao;

import com.mathworks.mlwebservices.dws.v2.DownloadWebServiceV2;
import com.mathworks.mlwebservices.dws.v2.gen.Software;
import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.dao.DownloadServiceDao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.logging.Logger;

final class WsDownloadServiceDao implements DownloadServiceDao {
	private static final Logger log = Logger.getLogger(WsDownloadServiceDao.class.getName());
	private final Collection<Software> upgrades = Collections.synchronizedCollection(new ArrayList<Software>());

	/**
	 * A null result from retrieve leaves the cache empty, so the next call tries again. Callers
	 * get a fresh ArrayList copy and cannot change the cache through it.
	 */
	@Override
	public Collection<Software> getUpgrades() {
		if (upgrades.isEmpty()) {
			final Collection<Software> latest = retrieve();
			if (latest != null) {
				upgrades.clear();
				upgrades.addAll(latest);
			}
		}

		return new ArrayList<Software>(upgrades);
	}

	/**
	 * Binds a new connection on every call and returns the service's collection as it is.
	 */
	private static Collection<Software> retrieve() {
		return DownloadWebServiceV2.bindToWebServiceNow(DesktopClientProperties.DOWNLOAD_WS_ENDPOINT)
				.getLatestProductDataFromWeb(DesktopClientProperties.CLIENT_STRING);
	}


	public static synchronized DownloadServiceDao getInstance() {
		return Singleton.instance;
	}

	private static class Singleton {
		static final DownloadServiceDao instance = new WsDownloadServiceDao();
	}

	private WsDownloadServiceDao() {

	}
}
