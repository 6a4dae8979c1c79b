/*
 * Lazily loads the installed product list from a file-based product DAO set to a fixed alternate
 * path, caches it in a synchronized collection, and hands out sorted copies. One instance is
 * shared through a holder class.
 */
package com.mathworks.webintegration.fileexchange.dao;

import com.mathworks.product.Product;
import com.mathworks.product.dao.DaoStrategyType;
import com.mathworks.product.dao.config.file.AbstractFileDaoConfig;
import com.mathworks.webintegration.fileexchange.DesktopClientProperties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

public final class InstalledProductsDao {
    private static final Logger log = Logger.getLogger(InstalledProductsDao.class.getName());

    private final Collection<Product> installedProducts = Collections.synchronizedCollection(
            new ArrayList<Product>());

    public Collection<Product> getInstalledProducts() {
        // Loading runs again on every call while the cache is empty, which includes the case where
        // the DAO returned null or an empty list.
        if (installedProducts.isEmpty()) {
            final DaoConfigImpl config = new DaoConfigImpl(DesktopClientProperties.INSTALLED_PRODUCT_ALTERNATE_PATH);
            final Collection<Product> products = com.mathworks.product.dao.DefaultDaoFactory.getDao(config)
                    .getProductDao().getInstalledProducts();
            if (products != null) {
                installedProducts.clear();
                installedProducts.addAll(products);
            }
        }

        // Sorting a copy leaves the cached order untouched; callers may change the returned list
        // without affecting the cache.
        final List<Product> result = new ArrayList<Product>(installedProducts);

        Collections.sort(result);

        return result;
    }

    private static class DaoConfigImpl extends AbstractFileDaoConfig {

        private DaoConfigImpl(final String path) {
            super(path);
        }

        @Override
        public DaoStrategyType getType() {
            return DaoStrategyType.WRAPPER;
        }
    }

    private static class Singleton {
        /**
         * Holder class: the instance is created when getInstance first touches it.
         */
        final static InstalledProductsDao instance = new InstalledProductsDao();
    }

    public static synchronized InstalledProductsDao getInstance() {
        return Singleton.instance;
    }

    private InstalledProductsDao() {
    }
}
