package com.mathworks.webintegration.checkforupdates.dao;

/**
 * Abstract factory interface for DAOs in the Download Manager Web Service plugin
 */
public interface DaoFactory {
    /**
     * Get access to the "is an update available?" functionality
     * @return handle to the "get available updates" method
     */
    UpdatesDao getUpdatesDao();
    /**
     * Get access to the "what's the latest product data on the web" functionality
     * @return handle to the "get latest product data" method
     */
    UpgradesDao getUpgradesDao();

    /**
     * Get access to the "get content for key" functionality
     * @return handle to the "get content" method
     */
    ContentDao getContentDao();
}
