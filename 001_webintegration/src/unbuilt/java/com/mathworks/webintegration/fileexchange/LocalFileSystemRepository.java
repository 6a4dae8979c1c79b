package com.mathworks.webintegration.fileexchange;

import com.mathworks.util.PlatformInfo;
import com.mathworks.webintegration.fileexchange.util.StreamUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;
import java.util.Collection;
import java.util.Enumeration;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;

/**
 * A class which provide methods to allow writes and reads to the local file system
 */
public class LocalFileSystemRepository implements LocalFileExchangeRepositoryFacade {

	/**
	 * 1 MiB per transferTo call in zipFile; the copy loop stops on the first shorter transfer.
	 */
	private static final int BUFFER_SIZE = 1048576; // 2^20

	private final static Logger log = Logger.getLogger(LocalFileSystemRepository.class.getName());

    /**
     * Overwrites any existing file of the same name in tempDir.
     */
    public static void writeUrlToFile(URL url, String fileName, File tempDir) throws IOException {
		FileUtils.copyURLToFile(url, new File(tempDir, fileName));
        log.finest("Wrote file: '" + url + "' to '" + tempDir +"'");
    }


	/**
	 * Extracts file entries only. Directory entries are skipped; their paths are created from each
	 * file's parent. A missing destination is created first, and an IOException is thrown if it
	 * still is not a directory afterwards.
	 */
	public static void writeZip(File archive, File destinationDir) throws IOException {
		if (null == archive) {
			throw new IOException("archive is null");
		}
		if (null == destinationDir) {
			throw new IOException("Destination directory is null");
		}
		if (!destinationDir.isDirectory()) {
			destinationDir.mkdirs();
			if (!destinationDir.isDirectory()) {
				throw new IOException("Destination directory is not a directory");
			}
		}
		// Declared outside the loop so the finally block can close them.
		ZipFile zipFile = null;
		InputStream entryStream = null;
		FileOutputStream fos = null;
		BufferedOutputStream dest = null;

		try {

			zipFile = new ZipFile(archive);
			Enumeration entries = zipFile.entries();

			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				if (!entry.isDirectory()) {
					// Create file struct for this entry
					File destZipEntry = new File(destinationDir, entry.getName());
					// Reject entries that would be written outside the destination directory
					if (!destZipEntry.getCanonicalPath().startsWith(destinationDir.getCanonicalPath() + File.separator)) {
						throw new IOException("Zip entry is outside of the destination directory: " + entry.getName());
					}
					File parentDirectory = destZipEntry.getParentFile();
					// Creates the directories for this entry
					parentDirectory.mkdirs();

					// Get an input stream for the entry
					String extractFrom = destinationDir.getPath() + File.separator + entry.getName();
					log.fine("Extracting file: " + entry.getName());
					entryStream = zipFile.getInputStream(entry);
					fos = new FileOutputStream(extractFrom);
					dest = new BufferedOutputStream(fos);

						// copyInputStream closes both streams after each entry.
						copyInputStream(entryStream, dest);
					}
			}
		} finally {
			StreamUtils.attemptClose(dest);
			StreamUtils.attemptClose(fos);
			StreamUtils.attemptClose(entryStream);
			StreamUtils.attemptClose(zipFile);
		}
	}


	/**
	 * Downloads the archive into tempDir, extracts it in place beside itself, then removes the
	 * archive.
	 */
	public static void writeUrlUnZip(URL url, String fileName, File tempDir) throws IOException {
		log.finest("url is: " + url);
		// copy the zipped contents from the URL to a file in the specified temp dir
		writeUrlToFile(url, fileName, tempDir);
		// unzip directly to the file location
		File zipfile = new File(tempDir, fileName);
		// Extraction must finish before the delete, which needs the archive closed.
		writeZip(zipfile, tempDir);
		try{
			// try / catch is added here just in case some file has got opened somehow through an explorer or equivalent.
			zipfile.delete();
		} catch (Exception e) {
			// Reached only if delete throws; removal is then deferred to JVM exit.
			zipfile.deleteOnExit();
			log.fine(e.getMessage());
		}
	}

	/**
	 * Null paths are skipped. A directory is stored with its own name as the first path segment,
	 * and a plain file is stored under its bare name.
	 */
	public static void createZip(Collection<String> filenamePaths, String destinationZipFile) throws IOException {
		// Channel wrapping the zip output stream
		WritableByteChannel bufC = null;
		try {
			// create the ZIP file
			ZipOutputStream out = new ZipOutputStream(new FileOutputStream(destinationZipFile));
			// Closing this channel in finally also closes the wrapped ZipOutputStream, which
			// completes the archive.
			bufC = Channels.newChannel(out);

			for (String filenamePathString : filenamePaths) {
				if (filenamePathString == null) {
					continue;
				}
				File filenamePath = new File(filenamePathString);
				// op1. If file or path refers to a directory, zip all of its content
				if (filenamePath.isDirectory()) {
					// The base is the directory's parent, so entry names keep the directory name.
					// For example, base "/a" and file "/a/b/c.txt" give "/b/c.txt".
					zipDir(filenamePath, filenamePath.getParentFile().getAbsolutePath(), out, bufC);
				} // op2.simple zip a single file
				else {
					ZipEntry zei = new ZipEntry(filenamePath.getName());
					zipFile(filenamePath, zei, out, bufC);
				}
			}
		} finally {
			if (bufC != null) {
				bufC.close();
			}
		}
	}

	/**
	 * Recurses into subdirectories. Every entry name is the file's absolute path with the basePath
	 * prefix removed.
	 */
	private static void zipDir(File dir2zip, String basePath, ZipOutputStream zos, WritableByteChannel bufferedChannel) throws IOException {
		//get a listing of the directory content
		File[] dirList = dir2zip.listFiles();
		//loop through dirList, and zip the files
		for (File filePath : dirList) {
			if (filePath.isDirectory()) {
				// The same basePath is passed down, so nested entries stay relative to the top
				// directory's parent.
				zipDir(filePath, basePath, zos, bufferedChannel);
				//loop again
				continue;
			}
			//if we reached here, filePath was not a directory
			String filePathString = filePath.getAbsolutePath();
			// Assumes filePathString starts with basePath, which holds because basePath comes from
			// an ancestor's absolute path.
			String relativePath = filePathString.substring(basePath.length(), filePathString.length());
			ZipEntry zei = new ZipEntry(relativePath);
			zipFile(filePath, zei, zos, bufferedChannel);

		}
	}

	/**
	 * The entry is opened before copying. The next putNextEntry call closes it.
	 */
	private static void zipFile(File filePath, ZipEntry zei, ZipOutputStream zos, WritableByteChannel bufferedChannel) throws IOException {
		//start a new entry in the archive
		zos.putNextEntry(zei);
		FileChannel fc = null;
		try {
			fc = new FileInputStream(filePath).getChannel();
			long numBytes = 0;
			long numTransferredBytes = BUFFER_SIZE;
			// Repeats while each call moves a full BUFFER_SIZE. For example, a 2.5 MiB file takes
			// three calls: 1048576, 1048576 and 524288 bytes.
			while (numTransferredBytes == BUFFER_SIZE) {
				numTransferredBytes = fc.transferTo(numBytes, BUFFER_SIZE, bufferedChannel);
				numBytes += numTransferredBytes;
			}
		} finally {
			if (fc != null) {
				fc.close();
			}
		}
	}

	/**
	 * Return the File Exchange download directory below the user's home, trying to create it
	 * if it cannot be written to. On Windows the home drive is used when it is set.
	 * @return the download directory
	 */
	public static File getUserDirectory() {
		String userHome = System.getProperty("user.home");
		String subDir = "";
		if (PlatformInfo.isWindows()) {
			subDir = WIN_FX_DIR;
			// When HOMEDRIVE is set, it replaces user.home entirely, so the path becomes the drive
			// plus WIN_FX_DIR.
			String drive = System.getenv("HOMEDRIVE");
			if (null != drive) {
				userHome = drive;
			}
		} else {
			subDir = UNIX_FX_DIR;
		}
		File dirFile = new File(userHome, subDir);
		// The result of mkdirs is not checked, so the directory is returned even if it could not
		// be created.
		if (!dirFile.canWrite()) {
			dirFile.mkdirs();
			log.fine("tried to make directory: " +  dirFile);
		}
		return dirFile;
	}

	/**
	 * A simple utility for copying the bytes from a stream and closing
	 * both the input and output stream
	 * @param in the stream to read from
	 * @param out the stream to write to
	 * @throws IOException if reading or writing fails
	 */
	private static void copyInputStream(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[2 * 1024];
		int len;

		// read returns -1 at end of stream; any non-negative count is written.
		while ((len = in.read(buffer)) >= 0) {
			out.write(buffer, 0, len);
		}

		in.close();
		out.close();
	}


}
