/*
 * Base for content DAOs: subclasses fill the shared, synchronized contentMap, and readers get a
 * snapshot copy of it. A helper turns MIME base64 text into a UTF-8 string and falls back to an
 * empty string on failure.
 */
package com.mathworks.webintegration.fileexchange.dao;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import java.util.Base64;

public abstract class AbstractContentServiceDao implements ContentDao {
    private static final Logger log = Logger.getLogger(AbstractContentServiceDao.class.getName());

    private static final String UTF_8 = "UTF-8";
    protected final Map<String, String> contentMap = Collections.synchronizedMap(new HashMap<String, String>(100));

    @Override
    public Map<String, String> getContentMap() {
        // The copy is made while holding the map's own lock, so a concurrent put cannot break the
        // iteration that builds the copy.
        synchronized (contentMap) {
            return (new HashMap<String, String>(contentMap));
        }
    }

    /**
     * Null or undecodable input gives the empty string, and the failure is only logged at fine
     * level.
     */
    protected static String base64Decode(String property) {
        String result = "";
        if (property != null) {
            try {
                byte[] decoded = Base64.getMimeDecoder().decode(property);
                result = new String(decoded, UTF_8);
            } catch (Exception e) {
                log.fine("decode error, ignoring and returing zero-length string " + e.getMessage());
            }
        }
        return result;
    }

}
