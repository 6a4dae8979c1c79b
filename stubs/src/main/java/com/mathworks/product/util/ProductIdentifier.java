/*
 * Stand-in for the host's table of known products: the entry this project names, and the lines
 * "bit number|name|base code" of productids.txt in the stand-in install folder.
 */
package com.mathworks.product.util;

import com.mathworks.jmi.Matlab;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class ProductIdentifier {
    public static final ProductIdentifier MATLAB = new ProductIdentifier(1, "Desktop Core", "DC");

    private final int fBitNum;
    private final String fName;
    private final String fBaseCode;

    private ProductIdentifier(int bitNum, String name, String baseCode) {
        fBitNum = bitNum;
        fName = name;
        fBaseCode = baseCode;
    }

    /** The product of that name (any case) in productids.txt, or null when it has none. */
    public static ProductIdentifier get(String name) {
        try {
            for (String line : Files.readAllLines(Paths.get(Matlab.matlabRoot(), "productids.txt"))) {
                String[] f = line.split("\\|");
                if (f.length == 3 && f[1].equalsIgnoreCase(name.trim())) {
                    return new ProductIdentifier(Integer.parseInt(f[0]), f[1], f[2]);
                }
            }
        } catch (IOException e) {
            // no registry: no product known
        }
        return null;
    }

    public int getBitNum() {
        return fBitNum;
    }

    public String getName() {
        return fName;
    }

    public String getBaseCode() {
        return fBaseCode;
    }
}
