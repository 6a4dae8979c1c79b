/*
 * Loads the installed product list from the installed-product path through the product DAO
 * factory, caches it in one shared instance and hands out sorted copies. The cache is filled only
 * while it is empty.
 */
package com.mathworks.webintegration.fileexchange.dao;

import com.mathworks.product.Product;
import com.mathworks.product.dao.DaoStrategyType;
import com.mathworks.product.dao.DefaultDaoFactory;
import com.mathworks.product.dao.config.file.AbstractFileDaoConfig;
import com.mathworks.webintegration.fileexchange.DesktopClientProperties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

public final class InstalledProductsDao
   {
      private static final Logger log = Logger.getLogger(InstalledProductsDao.class.getName());
      private final Collection<Product> installedProducts;

      /**
       * Supplies the file DAO config for the installed-product path, reporting the WRAPPER
       * strategy type.
       */
      private static class DaoConfigImpl extends AbstractFileDaoConfig
      {
         private DaoConfigImpl(String s)
         {
            super(s);
         }

         public DaoStrategyType getType()
         {
            return DaoStrategyType.WRAPPER;
         }
      }

      /**
       * Holder class: the instance is built when this class is first initialized, on the first
       * getInstance call.
       */
      private static class Singleton
      {
         static final InstalledProductsDao instance = new InstalledProductsDao();
      }

      public static synchronized InstalledProductsDao getInstance()
      {
         return Singleton.instance;
      }

      private InstalledProductsDao()
      {
         this.installedProducts = Collections.synchronizedCollection(new ArrayList<Product>());
      }

      public Collection<Product> getInstalledProducts()
      {
         if (this.installedProducts.isEmpty())
         {
            DaoConfigImpl daoConfig = new DaoConfigImpl(DesktopClientProperties.getInstalledProductPath());
            final Collection<Product> productList = DefaultDaoFactory.getDao(daoConfig).getProductDao().getInstalledProducts();

            // A null or empty result leaves the cache empty, so the next call reads the
            // installation again.
            if (productList != null)
            {
               this.installedProducts.clear();
               this.installedProducts.addAll(productList);
            }
         }

         // Sorts a copy by the products' natural order, so callers never reorder the cached
         // collection.
         final List<Product> productsToReturn = new ArrayList<Product>(installedProducts);
         Collections.sort(productsToReturn);
         return productsToReturn;
      }
   }
