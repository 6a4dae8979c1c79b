package com.mathworks.webintegration.checkforupdates.dao;

import com.mathworks.mlwebservices.dws.v2.gen.Software;
import com.mathworks.product.Product;

import java.util.Collection;

/**
 *  Dao interface for retrieving available updates for installed releases
 */
public interface UpdatesDao {
    /**
     * Gets the available updates from the web, given installed releases
     * @param products Installed releases to compare against web info
     * @return list of updates
     */
    public Collection<Software> getAvailableUpdates(Collection<Product> products);
}
