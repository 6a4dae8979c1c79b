package com.mathworks.webintegration.fileexchange.upload;

import com.mathworks.mlwebservices.dws.v2.gen.Software;
import com.mathworks.net.transport.MWTransportClientPropertiesFactory;
import com.mathworks.webintegration.fileexchange.dao.DefaultDaoFactory;
import com.mathworks.webintegration.fileexchange.dao.responses.UploadRequestResponse;
import com.mathworks.webintegration.fileexchange.login.AuthenticationToken;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.logging.Logger;

/**
 * The UploadManager keeps the list of current products and passes the provided UploadRequestBundle
 * on to the remote server DAO for processing.
 */
public class UploadManager {
	private static final Logger log = Logger.getLogger(UploadManager.class.getName());

	private final Collection<MathWorksProduct> coll = Collections.synchronizedCollection(new LinkedList<MathWorksProduct>());
	
	/**
	 * An empty collection is read as not yet loaded, so if the server returns no products the
	 * fetch is repeated on every call.
	 */
	public Collection<MathWorksProduct> getCurrentSoftwareCollection() {
		if(coll.isEmpty()) {
			populateCurrentProductCollection();
		}
		// Callers get a read-only view over the live collection, so a later refresh shows through
		// it instead of handing them a snapshot.
		return Collections.unmodifiableCollection(coll);
	}


	// fetch the list of products from the server and add them to the local cache
	private void populateCurrentProductCollection() {
        log.fine("Retrieving current software collection from DAO");
		// Every product the download service reports as an upgrade over an "http" transport
		// becomes one entry; nothing here removes duplicates.
		for(Software software: DefaultDaoFactory.getDao().getDownloadServiceDao().getUpgrades(MWTransportClientPropertiesFactory.create("http") )) {
			coll.add(new MathWorksProduct( software ));
		}
	}


	// update the current list of software from the server
	public void forceProductCollectionRefresh() {
		// Clearing first means readers can see an empty or partly filled collection until the
		// fetch below completes.
		coll.clear();
		populateCurrentProductCollection();
	}


	
	public UploadRequestResponse upload( UploadRequestBundle requestBundle , AuthenticationToken token ) {
		
		// This check runs only when assertions are enabled; otherwise a null bundle goes straight
		// to the remote DAO, and the token is never checked.
		assert(requestBundle != null);
		
		return DefaultDaoFactory.getDao().getRemoteServerDao().upload( requestBundle , token );
	}
}
