/* Stand-in for the host's table of known products: only the entry this project names. */
package com.mathworks.product.util;

public enum ProductIdentifier {
    MATLAB("MATLAB");

    private final String name;

    ProductIdentifier(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
