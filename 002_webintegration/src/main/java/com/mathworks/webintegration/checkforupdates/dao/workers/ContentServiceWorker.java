package com.mathworks.webintegration.checkforupdates.dao.workers;

import com.mathworks.net.transport.MWTransportClientProperties;
import com.mathworks.net.transport.MWTransportClientPropertiesFactory;
import com.mathworks.webintegration.checkforupdates.CheckForUpdatesProperties;
import com.mathworks.webintegration.checkforupdates.dao.ContentDao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Logger;

/**
 * A <code>ContentServiceWorker</code> encapsulates a call to the Content
 * Service to retrieve product notes to be displayed to the user.
 */
public final class ContentServiceWorker implements Runnable {
   
    private static final Logger    log = Logger.getLogger(ContentServiceWorker.class.getName());
    
    private final ContentDao       dao;
    private final Collection<String>  guids;
    
    /**
     * Instantiates a new content service worker.
     * 
     * @param contentDao the content DAO responsible for communication with the
     *        Content Service
     * @param guids the guids of available updates
     */
    public ContentServiceWorker(final ContentDao contentDao,
            final Collection<String> guids) {
        this.dao = contentDao;
        // The caller's collection is copied, so later changes to it do not alter which guids this
        // worker loads. A null collection fails here, not in run.
        this.guids = new ArrayList<String>(guids);
    }
    
    /**
     * {@inheritDoc}
     */
    public void run() {
        log.fine("Entering run ...");
        
        // Fresh HTTP transport properties are built on every run and passed to the DAO together
        // with the client string.
        final MWTransportClientProperties transportClientProperties = MWTransportClientPropertiesFactory.create("http");
        dao.load(guids, CheckForUpdatesProperties.CLIENT_STRING, transportClientProperties);
    }
}
