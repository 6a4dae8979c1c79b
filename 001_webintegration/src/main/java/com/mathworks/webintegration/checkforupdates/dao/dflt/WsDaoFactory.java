package com.mathworks.webintegration.checkforupdates.dao.dflt;

import com.mathworks.webintegration.checkforupdates.dao.ContentDao;
import com.mathworks.webintegration.checkforupdates.dao.DaoFactory;
import com.mathworks.webintegration.checkforupdates.dao.UpdatesDao;
import com.mathworks.webintegration.checkforupdates.dao.UpgradesDao;

/**
 * Default Download Web Service implementation for {@link DaoFactory} interface.
 */
public final class WsDaoFactory implements DaoFactory {
    /**
     * Get access to the "is an update available?" functionality
     * @return handle containing the "get available updates" method
     */
    public UpdatesDao getUpdatesDao() { return AvailableUpdatesDao.getInstance();}
    /**
     * Get access to the "what's the latest product data on the web" functionality
     * @return handle containing the "get latest product data" method
     */
    public UpgradesDao getUpgradesDao() { return AvailableUpgradesDao.getInstance();}

    /**
     * Get access to the "get content for key" functionality
     * @return handle containing the "get content" method
     */
    public ContentDao getContentDao() { return ContentServiceDao.getInstance();}
}
