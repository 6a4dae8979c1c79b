/*
 * Stand-in for the host's file-chooser filter by name patterns ("*.zip"): a file passes when it is
 * a folder or its name matches one of the patterns. Only the members this project calls.
 */
package com.mathworks.mwswing;

import java.io.File;
import java.nio.file.FileSystems;
import java.nio.file.Paths;
import javax.swing.filechooser.FileFilter;

public abstract class FilePatternFilter extends FileFilter {
    public abstract String[] getPatterns();

    @Override
    public boolean accept(File file) {
        if (file.isDirectory()) {
            return true;
        }
        for (String pattern : getPatterns()) {
            if (FileSystems.getDefault().getPathMatcher("glob:" + pattern.toLowerCase())
                    .matches(Paths.get(file.getName().toLowerCase()))) {
                return true;
            }
        }
        return false;
    }
}
