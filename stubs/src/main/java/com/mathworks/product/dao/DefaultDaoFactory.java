/*
 * Stand-in for the host's product lookup: the installed products are the lines of products.txt in
 * the configured install folder, each "bit number|name|version|release|date".
 */
package com.mathworks.product.dao;

import com.mathworks.product.AbstractProduct;
import com.mathworks.product.Product;
import com.mathworks.product.dao.config.file.AbstractFileDaoConfig;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DefaultDaoFactory {
    private final String path;

    private DefaultDaoFactory(String path) {
        this.path = path;
    }

    public static DefaultDaoFactory getDao(AbstractFileDaoConfig config) {
        return new DefaultDaoFactory(config.getPath());
    }

    public DefaultDaoFactory getProductDao() {
        return this;
    }

    /** Returns null when the install folder holds no product list. */
    public Collection<Product> getInstalledProducts() {
        List<String> lines;
        try {
            lines = Files.readAllLines(Paths.get(path, "products.txt"));
        } catch (IOException e) {
            return null;
        }
        List<Product> products = new ArrayList<Product>();
        for (String line : lines) {
            if (!line.isBlank()) {
                products.add(new Installed(line.split("\\|")));
            }
        }
        return products;
    }

    private static final class Installed extends AbstractProduct {
        private final String[] f;

        Installed(String[] fields) {
            f = fields;
        }

        public Integer getBitNumber() {
            return Integer.valueOf(f[0]);
        }

        public String getName() {
            return f[1];
        }

        public String getVersion() {
            return f[2];
        }

        public String getRelease() {
            return f[3];
        }

        public String getDate() {
            return f[4];
        }
    }
}
