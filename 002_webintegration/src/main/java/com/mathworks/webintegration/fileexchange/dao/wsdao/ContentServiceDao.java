/*
 * Looks up text content by name from the content web service and keeps each result in the
 * inherited contentMap, so a name already stored is answered without a network call. getContent
 * fetches one missing name on demand, load prefetches a batch over a single binding, and both
 * store values through retrieve; callers reach the class only through its lazily created
 * singleton.
 */
package com.mathworks.webintegration.fileexchange.dao.wsdao;

import com.mathworks.mlwebservices.cws.v2.ContentWebServiceV2;
import com.mathworks.net.transport.MWTransportClientProperties;
import com.mathworks.net.transport.MWTransportClientPropertiesFactory;
import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.dao.AbstractContentServiceDao;
import com.mathworks.webintegration.fileexchange.dao.ContentDao;

import java.util.Collection;
import java.util.logging.Logger;

/**
 * Content DAO backed by the content web service.
 */
final class ContentServiceDao extends AbstractContentServiceDao {
    private static final Logger log = Logger.getLogger(ContentServiceDao.class.getName());

    @Override
    public String getContent(final String name) {
        String groupname = "";
        // A null name never triggers a fetch, and a name already present in the map, even one
        // mapped to null, is not fetched again.
        if (name != null && !contentMap.containsKey(name)) {
            final MWTransportClientProperties properties = MWTransportClientPropertiesFactory.create("http");
            final ContentWebServiceV2 contentService = ContentWebServiceV2.bindToWebServiceNow(
                                DesktopClientProperties.getContentWsEndpoint(), properties);
            // When binding fails nothing is stored, so this call returns the empty string and a
            // later call tries the service again.
            if (contentService.isConnected()) {
                retrieve(contentService, name);
            }
        }

        // The empty string is returned for any name with no stored value.
        if (contentMap.get(name) != null) {
            groupname = contentMap.get(name);
        }
        return groupname;
    }

    @Override
    public void load(final Collection<String> names) {
        final MWTransportClientProperties properties = MWTransportClientPropertiesFactory.create("http");
        // One binding serves the whole batch; because each retrieve stores its name, a duplicate
        // in the collection is skipped after its first fetch.
        final ContentWebServiceV2 contentService = ContentWebServiceV2.bindToWebServiceNow(
                DesktopClientProperties.getContentWsEndpoint(), properties);
        for (final String name : names) {
            if (!contentMap.containsKey(name)) {
                retrieve(contentService, name);
            }
        }
    }

    private void retrieve(final ContentWebServiceV2 contentService, final String name) {
        // The service reply is passed through the inherited base64Decode before it is stored under
        // the requested name.
        final String value = base64Decode(contentService.getContent(name, DesktopClientProperties.CLIENT_STRING));
             contentMap.put(name, value);
    }

    /**
     * @return Instance of this singleton.
     **/
    public static synchronized ContentDao getInstance() {
        return Singleton.instance;
    }

    /**
     * Responsible for lazy-loading of this singleton.
     */
    private static class Singleton {
        /** The instance. */
        static final ContentDao instance = new ContentServiceDao();
    }

    private ContentServiceDao() {
    }
}
