package com.mathworks.webintegration.checkforupdates.dao.dflt;

import com.mathworks.mlwebservices.cws.v2.ContentWebServiceV2;
import com.mathworks.net.transport.MWTransportClientProperties;
import com.mathworks.webintegration.checkforupdates.CheckForUpdatesProperties;
import com.mathworks.webintegration.checkforupdates.dao.AbstractContentServiceDao;
import com.mathworks.webintegration.checkforupdates.dao.ContentDao;

import java.util.Collection;
import java.util.logging.Logger;

/**
 * Internal data access object to the whatsnew content web service.
 * 
 * <em>Note that a new content resource will only ever be requested from the 
 * web service once: this dao, in its current implementation, will cache the 
 * content that it retrieves from the web service</em>
 *
 */

final class ContentServiceDao extends AbstractContentServiceDao {

    private static final Logger log = Logger.getLogger(ContentServiceDao.class.getName());

    /** Private constructor */
    private ContentServiceDao() {
        super();
    }
    
    //========================================
    //  Overridden life-cycle methods
    //========================================

    /**
     * {@inheritdoc}
     */
    public String getContent(String contentKey,
            String clientString,
            MWTransportClientProperties proxyProperties) {
        // Empty string, not null, is returned whenever no content is cached for the key, including
        // a null key.
        String contents = "";

        // if the content isn't in the cache, then hit the web service
        if (contentKey != null && !contentMap.containsKey(contentKey)) {

            ContentWebServiceV2 ws =
                    ContentWebServiceV2.bindToWebServiceNow(
                            CheckForUpdatesProperties.CONTENT_WS_ENDPOINT,
                            proxyProperties);

            // When the service is not connected nothing is cached, so a later call with the same
            // key tries again.
            if (ws.isConnected())
                retrieve(ws, contentKey, clientString);
        }

        // if status of content isn't available, return "" otherwise:
        if (contentMap.get(contentKey) != null)
            contents = contentMap.get(contentKey);

        return contents;
    } // END getContent

    /**
    * {@inheritdoc}
    */
    public void load(Collection<String> contentKeys, 
        String clientString,
        MWTransportClientProperties proxyProperties) {
        
        ContentWebServiceV2 ws =
                ContentWebServiceV2.bindToWebServiceNow(
                        CheckForUpdatesProperties.CONTENT_WS_ENDPOINT,
                        proxyProperties);
        
        // Unlike getContent, this skips the connection check, and a null key is passed to the
        // containsKey check as is.
        for (String key : contentKeys) {
            // fetch contents if *not* in cache
            if (! contentMap.containsKey(key))
                retrieve(ws, key, clientString);
        }
    } // END load

    //===================================
    //   Convenience methods
    //===================================
    
    private void retrieve(ContentWebServiceV2 webServiceV2, String key, String clientString) {
        String wsResponse = webServiceV2.getContent(key, clientString);
        String decoded = base64Decode(wsResponse);
        // The decoded text is stored under the key even if it is null, which marks the key as
        // already fetched.
        contentMap.put(key, decoded);
    }

   //=======================================================
   //    Internal singleton holder
   //=======================================================
    
    private static class Singleton {
        final static ContentDao instance = new ContentServiceDao();
    } 
    
    /**
     * @return the singleton instance of this synchronized class
     */
    public static synchronized ContentDao getInstance() {
        return Singleton.instance;
    } // END getInstance
}
