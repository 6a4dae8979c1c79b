package com.mathworks.webintegration.checkforupdates;

import com.mathworks.webintegration.checkforupdates.updates.AvailableUpdateProduct;

import java.util.Collection;

/**
 * The Check for Updates and What's New information offered to the command line.
 */
public interface MatlabCommandLineInterface {

    /**
     * @return whether the Check for Updates feature is enabled
     */
    boolean isEnabled();

    /**
     * @return one row per installed product, paired with its newer version in the same release
     */
    Collection<AvailableUpdateProduct> getAvailableUpdates();

    /**
     * @return one row per installed product, paired with the latest version of that product
     */
    Collection<AvailableUpdateProduct> getAvailableUpgrades();

    /**
     * @param productName a product name, in any case, with spaces or underscores
     * @return the product's What's New notes as plain text
     */
    String getWhatsNewClean(String productName);

    /**
     * @param productName a product name, in any case, with spaces or underscores
     * @return the product's What's New notes with their markup
     */
    String getWhatsNewInfo(String productName);

    /**
     * @return the canonical names of the products that have What's New notes
     */
    Collection<String> getWhatsNewProductNames();
}
