/*
 * Stand-in for the installer library's native file permissions helper.
 */
package com.mathworks.instutil;

public class FilePermissionsUtil {

    public FilePermissionsUtil(String nativeLibraryPath) {
    }
}
