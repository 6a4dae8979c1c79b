package com.mathworks.webintegration.checkforupdates.updates;

import java.util.Collection;

/**
 * The installed products, each paired with what the web service offers for it.
 */
public interface AvailableUpdatesDto {

    /**
     * @return one row per installed product
     */
    Collection<AvailableUpdateProduct> getProduct();

    /**
     * @return the number of rows that offer a newer version
     */
    int getUpdatedCount();
}
