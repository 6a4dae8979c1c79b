/* Stand-in for the host's file-based product lookup config: the install folder to read. */
package com.mathworks.product.dao.config.file;

import com.mathworks.product.dao.DaoStrategyType;

public abstract class AbstractFileDaoConfig {
    private final String path;

    protected AbstractFileDaoConfig(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public abstract DaoStrategyType getType();
}
