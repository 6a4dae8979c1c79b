/*
 * Caches the software list fetched from the download service DAO as MathWorksProduct objects and
 * forwards upload requests to the remote server DAO. The cache fills lazily on first read, or
 * whenever it is empty, and forceProductCollectionRefresh empties and reloads it.
 */
package com.mathworks.webintegration.fileexchange.upload;

import com.mathworks.mlwebservices.dws.v2.gen.Software;
import com.mathworks.webintegration.fileexchange.dao.DefaultDaoFactory;
import com.mathworks.webintegration.fileexchange.dao.responses.UploadRequestResponse;
import com.mathworks.webintegration.fileexchange.login.AuthenticationToken;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.logging.Logger;

/**
 * UploadManager is the interface for upload events such as uploading a file
 * and retrieving all of the current products.
 */
public class UploadManager {
    
    private final static Logger log = Logger.getLogger(UploadManager.class.getName());
    
    private final Collection<MathWorksProduct> coll;
    
    public UploadManager() {
        // Wrapped so each single add, clear or isEmpty call is synchronized on the collection.
        coll = Collections.synchronizedCollection(new LinkedList<MathWorksProduct>());
    }

    public Collection<MathWorksProduct> getCurrentSoftwareCollection() {
        // An empty result from the DAO leaves the cache empty, so every later call queries the DAO
        // again.
        if(coll.isEmpty()) {
            populateCurrentProductCollection();
        }
        
        // return unmodifiable version of the collection
        return Collections.unmodifiableCollection(coll);
    }

    private void populateCurrentProductCollection() {
        log.fine("Retrieving current software collection from DAO");
        final Collection<Software> softwareColl = DefaultDaoFactory.
                getDao().getDownloadServiceDao().getUpgrades();
        
        for(Software s : softwareColl) {
            coll.add(new MathWorksProduct(s));
        }
    }
    
    public void forceProductCollectionRefresh() {
        // The read-only view handed out earlier wraps this same collection, so holders see it
        // empty until the reload finishes.
        coll.clear();
        populateCurrentProductCollection();
    }
    
    public UploadRequestResponse upload(final UploadRequestBundle requestBundle, 
            final AuthenticationToken token) {
        // Checked only when assertions are enabled with -ea; otherwise null passes to the DAO.
        assert requestBundle != null;
        final UploadRequestResponse response = DefaultDaoFactory.getDao().
                getRemoteServerDao().upload(requestBundle, token);
        return response;
    }
    
}
