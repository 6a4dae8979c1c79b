package com.mathworks.webintegration.checkforupdates.view.productTable;

import com.mathworks.mlwebservices.dws.v2.gen.Software;
import com.mathworks.product.Product;

import java.util.Collection;

/**
 * Presenter of the installed products with their available updates and upgrades.
 */
public interface ProductTablePanel {

    /**
     * Shows the products in the parent dialog, starting with the updates.
     *
     * @param installedProducts the installed products
     * @param availableUpdates the updates the web service offers
     * @param availableUpgrades the latest product data of the web service
     */
    void show(Collection<Product> installedProducts,
            Collection<Software> availableUpdates,
            Collection<Software> availableUpgrades);
}
