package com.mathworks.webintegration.fileexchange.ui.util;

import java.util.logging.Logger;

public class StringUtil {

    private final static Logger log = Logger.getLogger(StringUtil.class.getName());

    private StringUtil() {
    }

    /**
     * Condense a path string (typically a download directory path) to the
     * given limit by lopping out a section in the middle and replacing it with 4 '.'s
     * @param len
     * @param limitPath
     * @return String
     */
    public static String trimDownloadDirectory(int len, String limitPath) {

        return trimDownloadDirectory(16, 20, len, limitPath);
    }

    /**
     * Condense a path string (typically a download directory path) to the
     * given limit by lopping out a section in the middle and replacing it with 4 '.'s
     * @param front
     * @param back
     * @param len
     * @param limitPath
     * @return String
     */
    public static String trimDownloadDirectory(int front, int back, int len, String limitPath) {

        String path = limitPath;
        StringBuffer sb = new StringBuffer();
        // Example: with front 16 and back 20, a 50-character path becomes its first 16 characters,
        // "....", then its last 20, for 40 in all.
        if (path.length() > len) {
            // Throws StringIndexOutOfBoundsException if front or back exceeds the path length; a
            // null path throws NullPointerException.
            sb.append(path.substring(0, front));
            sb.append("....");
            sb.append(path.substring(path.length() - back));
            path = sb.toString();
        }
        return path;
    }

    /**
     * Maps null to the empty string and returns any other value unchanged.
     */
    public static String fortify(String name) {
        if (name == null)
            return "";
        else
            return name;
    }

    public static String extractUserName(String user) {

        String userName = user;
        int pos = user.indexOf('@');
        // A leading '@' (pos 0) or no '@' returns the input unchanged; "bob@host" gives "bob". A
        // null user throws.
        if (0 < pos && pos < user.length())
            userName = user.substring(0, pos);
        return userName;
    }
}
