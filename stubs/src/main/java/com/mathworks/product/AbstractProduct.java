/* Stand-in for the host's product base class: products sort by name. */
package com.mathworks.product;

public abstract class AbstractProduct implements Product {
    public int compareTo(Product other) {
        return getName().compareToIgnoreCase(other.getName());
    }

    @Override
    public String toString() {
        return getName();
    }
}
