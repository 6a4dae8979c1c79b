package com.mathworks.webintegration.checkforupdates.dao;

import com.mathworks.webintegration.checkforupdates.dao.dflt.WsDaoFactory;

import java.util.logging.Logger;

/**
 * Default DAO factory
 */
public final class DefaultDaoFactory {
    private static final Logger log = Logger.getLogger(DefaultDaoFactory.class.getName());
    private DefaultDaoFactory() {}

    /**
     * Get the default DaoFactory, or the plugin DaoFactory if one is configured
     *
     * @return reference to plugin DaoFactory if plugin specified, or the default DaoFactory
     */
    public static DaoFactory getDao() {
        // Any failure to build the plugin, including a cast failure for a class not implementing
        // DaoFactory, is logged and the web service factory is used instead.
        DaoFactory result = null;
        if (DaoPluginFactory.checkPrefSet()) {
            try {
                result = (DaoFactory) DaoPluginFactory.getPlugin();
            } catch (Exception e) {
                log.fine("Loading custom DaoFactory failed" + e.getMessage());
            }
        }
        if (result == null) {
            result = new WsDaoFactory();
        }
        return result;
    }
}
