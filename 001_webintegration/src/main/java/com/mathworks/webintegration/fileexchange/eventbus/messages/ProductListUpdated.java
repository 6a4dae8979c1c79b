/*
 * Event-bus message holding a private copy of a MathWorksProduct list; each read returns a fresh
 * copy.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

import com.mathworks.webintegration.fileexchange.upload.MathWorksProduct;

import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Logger;

/**
 * A collection of MathWorksProduct.
 *
 */
public final class ProductListUpdated {
    private static final Logger log = Logger.getLogger(
            ProductListUpdated.class.getName());
    private final Collection<MathWorksProduct> collection;

    public ProductListUpdated(final Collection<MathWorksProduct> collection) {
        // A null collection throws NullPointerException here.
        this.collection = new ArrayList<MathWorksProduct>(collection);
    }

    public Collection<MathWorksProduct> getCollection() {
        // Callers may change the returned list without affecting this message or other receivers.
        return new ArrayList<MathWorksProduct>(collection);
    }

    public int getSize() {
        return collection.size();
    }
}
