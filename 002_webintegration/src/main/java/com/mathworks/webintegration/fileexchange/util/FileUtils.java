/*
 * Tests by name alone, without opening the file, whether it is a zip archive.
 */
package com.mathworks.webintegration.fileexchange.util;

import java.io.File;
import java.util.logging.Logger;

public class FileUtils {

	private static final Logger log = Logger.getLogger(FileUtils.class.getName());
	
	private static String ZIP = ".zip";

	public static boolean isZip(File file) {
		return isZip( file.getName() );
	}
	
	public static boolean isZip(String filename) {
		boolean result = false;
		int length = filename.length();
		// The length check rejects the bare name ".zip", and the test is case-sensitive, so
		// "A.ZIP" gives false.
		if(length > ZIP.length() && filename.endsWith(ZIP)) {
			result = true;
		}
		return result;
	}
}
