/* Stand-in for the host's installed-product type. Only the members this project calls. */
package com.mathworks.product;

public interface Product extends Comparable<Product> {
    Integer getBitNumber();

    String getName();

    String getVersion();

    String getRelease();

    String getDate();
}
