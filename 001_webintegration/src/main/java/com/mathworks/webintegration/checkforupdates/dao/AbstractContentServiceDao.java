/*
 * Base for content DAOs: subclasses store decoded text by id in the shared synchronized
 * contentMap, and callers get a copy of it. base64Decode reads MIME Base64 as UTF-8, returning an
 * empty string for null or undecodable input.
 */
package com.mathworks.webintegration.checkforupdates.dao;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import java.util.Base64;

public abstract class AbstractContentServiceDao implements ContentDao {
    private static final Logger log = Logger.getLogger(AbstractContentServiceDao.class.getName());
    private static final String UTF_8 = "UTF-8";
    protected final Map<String, String> contentMap =
            Collections.synchronizedMap(new HashMap<String, String>(100));

    @Override
    public Map<String, String> getContentMap() {
        // The copy iterates the map, so holding its lock keeps concurrent puts out while the copy
        // is made.
        synchronized (contentMap) {
            return new HashMap<String, String>(contentMap);
        }
    }

    protected static String base64Decode(final String content) {
        String result = "";
        if (content != null) {
            try {
                result = new String(Base64.getMimeDecoder().decode(content), UTF_8);
            } catch (Exception e) {
                log.fine("decode error, ignoring and returing zero-length string " + e.getMessage());
            }
        }
        return result;
    }
}
