/*
 * Stand-in for the installer library's licence file helpers. Only the members this project calls.
 */
package com.mathworks.instutil.licensefiles;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public final class LicenseUtil {

    private LicenseUtil() {
    }

    /**
     * The licence files a search path names: each entry is a file, or a folder whose .lic files
     * count; entries that name neither (such as port@host servers) are skipped.
     */
    public static Collection<File> getLicenseFilesFromPath(String path) {
        Collection<File> files = new ArrayList<File>();
        if (path == null) {
            return files;
        }
        for (String entry : path.split(File.pathSeparator)) {
            File file = new File(entry).getAbsoluteFile();
            if (file.isFile()) {
                files.add(file);
            } else if (file.isDirectory()) {
                File[] lics = file.listFiles((dir, name) -> name.endsWith(".lic"));
                Arrays.sort(lics);
                files.addAll(Arrays.asList(lics));
            }
        }
        return files;
    }
}
