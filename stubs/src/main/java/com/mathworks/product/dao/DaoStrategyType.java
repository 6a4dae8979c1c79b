/* Stand-in for the host's product lookup strategies. */
package com.mathworks.product.dao;

public enum DaoStrategyType {
    WRAPPER
}
