/*
 * Stand-in for the installer library's file writer; the licence stand-ins write no files.
 */
package com.mathworks.instutil;

public class FileIO {

    public FileIO(FilePermissionsUtil permissions, boolean securityOverride) {
    }
}
