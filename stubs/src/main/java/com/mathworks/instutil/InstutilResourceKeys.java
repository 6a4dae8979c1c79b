/*
 * Stand-in for the host installer's resource keys: RELEASE is the release of the first product
 * of the stand-in install (products.txt). Only the members this project calls.
 */
package com.mathworks.instutil;

import com.mathworks.jmi.Matlab;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public enum InstutilResourceKeys {
    RELEASE;

    public String getString() {
        try {
            List<String> lines = Files.readAllLines(Paths.get(Matlab.matlabRoot(), "products.txt"));
            return lines.isEmpty() ? "" : lines.get(0).split("\\|")[3];
        } catch (IOException e) {
            return "";
        }
    }
}
