/*
 * Contract for loading content by local ids, then reading it by key or as a whole map.
 */
package com.mathworks.webintegration.fileexchange.dao;

import java.util.Collection;
import java.util.Map;

public interface ContentDao {

    String getContent(String key);

    void load(Collection<String> localIds);

    Map<String, String> getContentMap();
}
