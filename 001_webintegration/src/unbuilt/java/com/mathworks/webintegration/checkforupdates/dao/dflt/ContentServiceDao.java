/*
 * Fetches Base64 content by id from the Content Web Service, decodes it and caches it in the
 * inherited map through a singleton. getContent fetches one missing id when the service is
 * connected; load prefetches a batch.
 */
package com.mathworks.webintegration.checkforupdates.dao.dflt;

import com.mathworks.mlwebservices.cws.v1.ContentWebServiceV1;
import com.mathworks.webintegration.checkforupdates.CheckForUpdatesProperties;
import com.mathworks.webintegration.checkforupdates.dao.AbstractContentServiceDao;
import com.mathworks.webintegration.checkforupdates.dao.ContentDao;

import java.util.Collection;
import java.util.logging.Logger;

final class ContentServiceDao extends AbstractContentServiceDao {
    private static final Logger log = Logger.getLogger(ContentServiceDao.class.getName());

    @Override
    public String getContent(final String id) {
        String result = "";
        // A cached id, even one cached as an empty string after a failed decode, is never fetched
        // again.
        if (id != null && !contentMap.containsKey(id)) {
            final ContentWebServiceV1 ws = ContentWebServiceV1.bindToWebServiceNow(CheckForUpdatesProperties.CONTENT_WS_ENDPOINT);
            if (ws.isConnected()) {
                retrieve(ws, id);
            }
        }
        // Null ids, unconnected fetches and missing entries all fall through to the empty string.
        if (contentMap.get(id) != null) {
            result = contentMap.get(id);
        }
        return result;
    }

    @Override
    public void load(Collection<String> content) {
        // One binding serves the whole batch, and the connection state is not checked here.
        final ContentWebServiceV1 ws = ContentWebServiceV1.bindToWebServiceNow(CheckForUpdatesProperties.CONTENT_WS_ENDPOINT);
        for (String id : content) {
            if (!contentMap.containsKey(id)) {
                retrieve(ws, id);
            }
        }
    }

    private void retrieve(final ContentWebServiceV1 ws, final String id) {
        final String encodedContent = ws.getContent(id);
        final String decodedContent = base64Decode(encodedContent);
        contentMap.put(id, decodedContent);
    }

    private static class Singleton { static final ContentDao instance = new ContentServiceDao(); }
    public static synchronized ContentDao getInstance() { return Singleton.instance; }

    private ContentServiceDao() {}

}
