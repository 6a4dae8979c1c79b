package com.mathworks.webintegration.checkforupdates.dao;

import java.util.Collection;
import java.util.Map;

/**
 * Dao interface for accessing content by key
 */
public interface ContentDao {
    String getContent(String id);
    /**
     * Fetches each listed key not already held so later lookups need no remote call.
     */
    void load(Collection<String> content);
    Map<String, String> getContentMap();
}
