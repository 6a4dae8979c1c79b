package com.mathworks.webintegration.checkforupdates.updates;

import com.mathworks.mlwebservices.dws.v2.gen.Software;
import com.mathworks.product.Product;

/**
 * One row of the product table: an installed product and the software row the web service offers
 * for it. The software is <code>null</code> when the service has nothing for the product.
 */
public final class AvailableUpdateProduct {

    private final Product installed;
    private final Software available;
    private final boolean newer;
    private final boolean known;

    /**
     * available may be null only when newer is false. The getters below read available only when
     * newer is true.
     */
    AvailableUpdateProduct(final Product installed, final Software available, final boolean newer,
            final boolean known) {
        this.installed = installed;
        this.available = available;
        this.newer = newer;
        this.known = known;
    }

    public String getName() {
        return installed.getName();
    }

    public String getInstalledVersion() {
        return installed.getVersion();
    }

    /**
     * @return <code>true</code> when the service offers a newer version than the installed one
     */
    public boolean isUpdateAvailable() {
        return newer;
    }

    /**
     * @return <code>false</code> when the service does not know the product at all
     */
    public boolean isKnown() {
        return known;
    }

    /**
     * @return the name of the newer version offered, or <code>null</code> if there is none
     */
    public String getAvailableName() {
        // For example, a full name "X" and version "6.12" give "X 6.12".
        return newer ? available.getFullName() + " " + available.getVersion() : null;
    }

    /**
     * @return the newer version offered, or <code>null</code> if there is none
     */
    public String getAvailableVersion() {
        return newer ? available.getVersion() : null;
    }

    /**
     * @return the release of the newer version offered, or <code>null</code> if there is none
     */
    public String getAvailableRelease() {
        return newer ? available.getRelease() : null;
    }

    /**
     * @return the 32-character guid of the product's notes when a newer version is offered,
     * otherwise an empty string
     */
    public String getGuid() {
        // Empty rather than null, so the table's guid column never holds null.
        return newer ? available.getGuid() : "";
    }
}
