/*
 * Event-bus message carrying a fixed snapshot of products, copied on construction and exposed
 * read-only.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

import com.mathworks.product.Product;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.logging.Logger;

/**
 * A message providing a collection of all the Installed MathWorks Products on
 * the system.
 *
 */
public final class InstalledProductsRetrieved {
    private static final Logger log = Logger.getLogger(
            InstalledProductsRetrieved.class.getName());
    private final Collection<Product> installedProducts;

    public InstalledProductsRetrieved(final Collection<Product> collection) {
        // Copying detaches the message from later changes to the caller's collection; a null
        // argument throws NullPointerException.
        installedProducts = new ArrayList<Product>(collection);
    }

    public Collection<Product> getInstalledProducts() {
        // Receivers cannot add or remove products through this view.
        return Collections.unmodifiableCollection(installedProducts);
    }
}
