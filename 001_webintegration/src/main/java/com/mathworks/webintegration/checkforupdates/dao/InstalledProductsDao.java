/*
 * Lazily loads the products installed on this machine through the product DAO layer, set up as a
 * wrapper over the alternate path, and caches them in a process-wide singleton. Each call returns
 * a new sorted list, so callers can change it without touching the cache.
 */
package com.mathworks.webintegration.checkforupdates.dao;

import com.mathworks.product.Product;
import com.mathworks.product.dao.DaoStrategyType;
import com.mathworks.product.dao.config.file.AbstractFileDaoConfig;
import com.mathworks.webintegration.checkforupdates.CheckForUpdatesProperties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

/**
 * DAO for retrieving products installed on this machine
 */
public final class InstalledProductsDao {
    private static final Logger log = Logger.getLogger(InstalledProductsDao.class.getName());
    private final Collection<Product> installedProducts =
            Collections.synchronizedCollection(new ArrayList<Product>());
    private static class Singleton { static final InstalledProductsDao instance = new InstalledProductsDao(); }
    /**
     * The holder class builds the single instance on first use.
     */
    public static synchronized InstalledProductsDao getInstance() { return Singleton.instance; }

    private InstalledProductsDao() {}

    /**
     * Returns the set of installed products on this disk.
     *
     * @return list of products
     */
    public Collection<Product> getInstalledProducts() {
        // Only an empty cache triggers a load, so if the lookup finds no products it runs again on
        // the next call.
        if (installedProducts.isEmpty()) {
            Collection<Product> newProducts = com.mathworks.product.dao.DefaultDaoFactory
                    .getDao(new DaoConfigImpl(CheckForUpdatesProperties.ALTERNATE_PATH))
                    .getProductDao()
                    .getInstalledProducts();
            // A null result leaves the cache as it was.
            if (newProducts != null) {
                installedProducts.clear();
                installedProducts.addAll(newProducts);
            }
        }
        final List<Product> result = new ArrayList<Product>(installedProducts);
        Collections.sort(result);
        return result;
    }

    /**
     * Uses the file-based config for the given path but reports the WRAPPER strategy type.
     */
    private static class DaoConfigImpl extends AbstractFileDaoConfig {
        private DaoConfigImpl(final String path) {
            super(path);
        }

        @Override
        public DaoStrategyType getType() {
            return DaoStrategyType.WRAPPER;
        }
    }
}
