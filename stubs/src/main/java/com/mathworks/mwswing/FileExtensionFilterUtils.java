/* Stand-in for the host's list of known file types for file choosers. Only the members this project calls. */
package com.mathworks.mwswing;

import javax.swing.filechooser.FileFilter;

public final class FileExtensionFilterUtils {
    private FileExtensionFilterUtils() {
    }

    public static FileFilter[] getFileExtensionFilters() {
        return new FileFilter[] {filter("Text files (*.txt, *.log)", "*.txt", "*.log"),
                                 filter("Zip files (*.zip)", "*.zip")};
    }

    private static FileFilter filter(final String description, final String... patterns) {
        return new FilePatternFilter() {
            public String[] getPatterns() {
                return patterns;
            }

            public String getDescription() {
                return description;
            }
        };
    }
}
