/*
 * Picks the DaoFactory to use: a plugin class named in the plugin properties, if one is set and
 * can be built; otherwise a new WsDaoFactory.
 */
package com.mathworks.webintegration.fileexchange.dao;

import com.mathworks.webintegration.fileexchange.dao.wsdao.WsDaoFactory;

import java.util.logging.Logger;

public final class DefaultDaoFactory {

    private static final Logger log = Logger.getLogger(DefaultDaoFactory.class.getName());

    public static DaoFactory getDao() {
        if (DaoPluginFactory.checkPrefSet()) {
            try {
                // A failed cast or plugin load is logged and falls through to the default factory,
                // so this method never returns null.
                DaoFactory daoImpl = (DaoFactory) DaoPluginFactory.getPlugin();
                if (daoImpl != null) {
                    return daoImpl;
                }
            } catch (Exception e) {
                log.fine("Loading custom DaoFactory failed" + e.getMessage());
            }
        }
        return new WsDaoFactory();
    }

    private DefaultDaoFactory(){
    }
}
