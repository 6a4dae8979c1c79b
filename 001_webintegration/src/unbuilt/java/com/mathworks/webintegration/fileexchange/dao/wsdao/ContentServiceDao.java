/*
 * Fetches encoded text from the content web service by key, decodes it with the inherited
 * base64Decode and caches the result in the inherited contentMap. A key is fetched at most once
 * while its entry stays in the map. getContent serves one key on demand, and load fills the cache
 * for many keys using a single binding.
 */
package com.mathworks.webintegration.fileexchange.dao.wsdao;

import com.mathworks.mlwebservices.cws.v1.ContentWebServiceV1;
import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.dao.AbstractContentServiceDao;
import com.mathworks.webintegration.fileexchange.dao.ContentDao;

import java.util.Collection;
import java.util.logging.Logger;

final class ContentServiceDao extends AbstractContentServiceDao {

    private static final Logger log = Logger.getLogger(ContentServiceDao.class.getName());

    /**
     * A null key skips the fetch, and a key already present is never fetched again, even if its
     * value is null. A missing or null value comes back as the empty string, so callers never get
     * null. Each cache miss binds a new connection and fetches only when that binding is
     * connected.
     */
    @Override
    public String getContent(final String contentKey) {
        String content = "";
        if (contentKey != null && !contentMap.containsKey(contentKey)) {
            final ContentWebServiceV1 ws = ContentWebServiceV1.bindToWebServiceNow(DesktopClientProperties.CONTENT_WS_ENDPOINT);
            if (ws.isConnected()) {
                retrieve(ws, contentKey);
            }
        }
        if (contentMap.get(contentKey) != null) {
            content = contentMap.get(contentKey);
        }
        
        return content;
    }

    /**
     * Binds once and reuses the connection for every uncached key. Because retrieve stores each
     * key as it goes, a key repeated in contentKeys is fetched only once.
     */
    @Override
    public void load(final Collection<String> contentKeys) {
        final ContentWebServiceV1 ws = ContentWebServiceV1.bindToWebServiceNow(DesktopClientProperties.CONTENT_WS_ENDPOINT);
        for (String contentKey : contentKeys) {
            if (!contentMap.containsKey(contentKey)) {
                retrieve(ws, contentKey);
            }
        }
    }

    /**
     * Stores the decoded text under the key, replacing any earlier entry for it.
     */
    private void retrieve(final ContentWebServiceV1 ws, final String contentKey) {
        final String contentEncoded = ws.getContent(contentKey);
        final String content = base64Decode(contentEncoded);
        contentMap.put(contentKey, content);
    }

    /**
     * The instance is built once, when the nested holder class is first initialized during the
     * first call.
     */
    public static synchronized ContentDao getInstance() {
        return Singleton.instance;
    }

    private static class Singleton {
        static final ContentDao instance = new ContentServiceDao();
    }

    private ContentServiceDao() {
    }
}
