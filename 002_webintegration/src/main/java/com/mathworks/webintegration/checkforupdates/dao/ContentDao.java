package com.mathworks.webintegration.checkforupdates.dao;

import com.mathworks.net.transport.MWTransportClientProperties;

import java.util.Collection;
import java.util.Map;

/**
 * Interface for internal whats-new content retrieval service.
 * 
 * Generally speaking, this Dao will integrate with an existing web service 
 * of some kind. Implementer-specific properties for web service and client
 * should be configurable here.
 *
 */

public interface ContentDao  {

    /**
     * Blocking method to fetch content from the MathWorks content web service
     * according to the key provided.  If the request has already been executed,
     * this method does <em>not</em> request a resource from the web service and
     * instead returns the cached value.  If <code>getContent</code> throws a
     * runtime exception, the content in the dao may be <code>null</code>.
     * 
     * @param contentKey  key used to uniquely identify a content resource
     * @param clientString used to identify the MATLAB user agent
     * @param proxyProperties the proxy settings to use;  if <code>null</code>,
     * autodetection is used.
     * @return the contents of the requested page as a String
     */
    public String getContent(String contentKey,
            String clientString,
            MWTransportClientProperties proxyProperties);         
    
    /**
     * Convenience method for loading a collection of content keys
     * into the dao.  Keys that are already cached are not requested again.
     *
     * @param contentKeys collection of keys used to uniquely identify content resources
     * @param clientString client string used to identify the MATLAB user agent
     * @param proxyProperties the proxy settings to use;  if <code>null</code>,
     * autodetection is used.
     */
    public void load(Collection<String> contentKeys,
            String clientString,
            MWTransportClientProperties proxyProperties);

    /**
     * Get the local map used to cache the key-value pairs that have already been retrieved.
     * 
     * @return an unmodifiable view of the internal content Map.
     */
    public Map<String, String> getContentMap();
}
