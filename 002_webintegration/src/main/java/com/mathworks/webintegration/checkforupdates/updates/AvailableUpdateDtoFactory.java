package com.mathworks.webintegration.checkforupdates.updates;

import com.mathworks.mlwebservices.dws.v2.gen.Software;
import com.mathworks.product.Product;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Pairs each installed product with the web service's rows of the same bit number: for updates,
 * the newest of the newer versions in its release (none means up to date); for upgrades, the
 * product's latest version (none means the service does not know the product).
 */
public final class AvailableUpdateDtoFactory implements AvailableUpdatesDto {

    /**
     * One entry per installed product, in the order the installed products are iterated.
     */
    private final List<AvailableUpdateProduct> products = new ArrayList<AvailableUpdateProduct>();
    /**
     * Counts only the entries whose match is newer than the installed version.
     */
    private int updatedCount;

    /**
     * @param installedProducts the installed products
     * @param software the service's rows: available updates or the latest product data
     * @param isUpdate <code>true</code> for updates, <code>false</code> for upgrades
     * @return the pairs
     */
    public static AvailableUpdateDtoFactory getInstance(final Collection<Product> installedProducts,
            final Collection<Software> software,
            final boolean isUpdate) {
        return new AvailableUpdateDtoFactory(installedProducts, software, isUpdate);
    }

    private AvailableUpdateDtoFactory(final Collection<Product> installedProducts,
            final Collection<Software> software,
            final boolean isUpdate) {
        for (Product p : installedProducts) {
            Software match = null;
            for (Software s : software) {
                // A product without a bit number never matches, so it gets no match. Among rows
                // with the same bit number the highest version wins, so duplicate rows do no harm.
                if (p.getBitNumber() != null && s.getBitNumber() == p.getBitNumber()
                        && (match == null || compareVersions(s.getVersion(), match.getVersion()) > 0)) {
                    match = s;
                }
            }
            // A match that is not newer means the product is up to date.
            final boolean newer = match != null && compareVersions(match.getVersion(), p.getVersion()) > 0;
            if (newer) {
                updatedCount++;
            }
            // An updates list holds only newer versions, so a product missing from it is up to date.
            products.add(new AvailableUpdateProduct(p, match, newer, isUpdate || match != null));
        }
    }

    public Collection<AvailableUpdateProduct> getProduct() {
        // A copy, so callers cannot change this factory's entries.
        return new ArrayList<AvailableUpdateProduct>(products);
    }

    public int getUpdatedCount() {
        return updatedCount;
    }

    /** Compares dotted version strings part by part as numbers ("6.12" is newer than "6.4"). */
    private static int compareVersions(final String a, final String b) {
        // Runs of non-digits split the string, so "6.12" gives {"6", "12"}. A leading non-digit
        // gives an empty first part, which counts as 0.
        final String[] x = a.trim().split("\\D+");
        final String[] y = b.trim().split("\\D+");
        // A missing part counts as 0, so "6.4" equals "6.4.0".
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            final long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            final long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }
}
