/*
 * Downloads, unpacks and packs archives on the local disk, with all members static. writeUrlUnZip
 * saves a URL into a directory through writeUrlToFile, extracts it with writeZip and then deletes
 * the archive. writeZip backs up writable files it is about to overwrite, marks each extracted
 * file read-only, and turns each failed entry into a message instead of aborting. createZip works
 * the other way: zipDir walks directories recursively and zipFile streams each file's bytes
 * through one channel into a shared ZipOutputStream. determineUserDirectoryPath and
 * createUserDirectory compute and create the per-user downloads folder.
 */
package com.mathworks.webintegration.fileexchange;

import com.mathworks.util.PlatformInfo;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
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
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.logging.Logger;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

public class LocalFileSystemRepository implements LocalFileExchangeRepositoryFacade {
    private static final Logger log = Logger.getLogger(LocalFileSystemRepository.class.getName());
    /**
     * Largest chunk zipFile asks transferTo to move per call; a shorter return ends its copy loop.
     */
    private static final int BUFFER_SIZE = 1024 * 1024;
    /**
     * Suffix of backup files, written as name.<timestamp>.bak next to the file being replaced.
     */
    private static final String BAK = ".bak";
    /**
     * One shared SimpleDateFormat; it holds mutable state, so concurrent writeZip calls lock it
     * while formatting.
     */
    private static final SimpleDateFormat dateFmt = (SimpleDateFormat) DateFormat.getInstance();

    static {
        // A millisecond timestamp, so backups of one file made in different milliseconds get
        // distinct names.
        dateFmt.applyPattern("yyyyMMddHHmmssSSS");
    }

    public static void writeUrlToFile(URL url, String fileName, File directory) throws IOException {
        FileUtils.copyURLToFile(url, new File(directory, fileName));
        log.finest("Wrote file: '" + url + "' to '" + directory + "'");
    }

    /**
     * Null arguments or a destination that cannot be created throw; an IOException on one entry
     * becomes a message and the loop continues with the next entry. The returned collection holds
     * backup notices and per-entry errors, and is empty when every entry extracted without
     * overwriting a writable file.
     */
    public static Collection<String> writeZip(File archive, File destination) throws IOException {
        Collection messages = new ArrayList();
        if (null == archive) {
            throw new IOException("archive is null");
        }
        if (null == destination) {
            throw new IOException("Destination directory is null");
        }
        if (!destination.isDirectory()) {
            // The mkdirs result is ignored; the second isDirectory check decides.
            destination.mkdirs();
            if (!destination.isDirectory()) {
                throw new IOException("Destination directory is not a directory");
            }
        }
        ZipFile zipFile = null;
        InputStream retrieveStream = null;
        FileOutputStream outputStream = null;
        BufferedOutputStream writeStream = null;
        try {
            zipFile = new ZipFile(archive);
            // The trailing separator stops a sibling such as /tmp/dlx from passing a prefix test
            // meant for /tmp/dl; an entry "../x" under /tmp/dl canonicalizes to /tmp/x and is
            // rejected.
            String destinationRoot = destination.getCanonicalPath() + File.separator;

            for (Enumeration entries = zipFile.getEntries(); entries.hasMoreElements(); ) {
                String msg = "";
                try {
                    final ZipEntry entry = (ZipEntry) entries.nextElement();
                    // Directory entries are skipped, so empty directories in the archive are not
                    // recreated; other folders come from the mkdirs call on each file's parent.
                    if (!entry.isDirectory()) {
                        File pathFile = new File(destination, entry.getName());
                        // refuse entries that would land outside the destination directory
                        if (!pathFile.getCanonicalPath().startsWith(destinationRoot)) {
                            throw new IOException("Entry is outside the destination directory: " + entry.getName());
                        }
                        // FileOutputStream does not create missing folders, so the parent must
                        // exist first.
                        pathFile.getParentFile().mkdirs();

                        // back up a writable existing file before overwriting it
                        if (pathFile.exists()) {
                            // Files this method extracted earlier were made read-only, so
                            // extracting over them takes the delete branch and gets no backup.
                            if (pathFile.canWrite()) {
                                final String now;
                                // SimpleDateFormat keeps mutable state, so callers on different
                                // threads share it only under this lock.
                                synchronized (dateFmt) {
                                    now = dateFmt.format(new Date());
                                }
                                File destfile = new File(pathFile.getCanonicalPath() + "." + now + BAK);
                                copyFile(pathFile, destfile, true);

                                Object[] backupMessage = new Object[]{
                                        pathFile.getCanonicalPath(), destfile.getCanonicalPath()};
                                messages.add(
                                        MessageFormat.format(
                                                MessageResources.DOWNLOAD_UNZIP_FILE_WRITEABLE,
                                                backupMessage));
                            } else {
                                pathFile.delete();
                            }
                        }
                        // Names the same file as pathFile, built from the uncanonicalized
                        // destination and the raw entry name.
                        String fullPath = destination.getPath() + File.separator + entry.getName();
                        String entryName = entry.getName();
                        log.fine("Extracting file: " + entryName);
                        // copyInputStream closes both streams once the copy completes; the finally
                        // block then closes the streams held by the last entry.
                        retrieveStream = zipFile.getInputStream(entry);
                        outputStream = new FileOutputStream(fullPath);
                        writeStream = new BufferedOutputStream(outputStream);

                        copyInputStream(retrieveStream, writeStream);
                        // Marking the file read-only is what makes a later extraction delete it
                        // instead of backing it up.
                        pathFile.setReadOnly();
                    }
                } catch (IOException ioe) {
                    messages.add(MessageFormat.format(MessageResources.DOWNLOAD_EXCEPTION_UNSPECIFIED, ioe.getMessage()));
                }
            }

        } finally {
            StreamUtils.attemptClose(writeStream);
            StreamUtils.attemptClose(outputStream);
            StreamUtils.attemptClose(retrieveStream);

            if (null != zipFile) {
                zipFile.close();
            }
        }
        return messages;
    }

    /**
     * A download failure propagates as an IOException; extraction problems come back as messages.
     */
    public static Collection<String> writeUrlUnZip(URL url, String fileName,
                                                   File directory) throws IOException {
        Collection messages = new ArrayList();
        log.finest("url is: " + url);
        writeUrlToFile(url, fileName, directory);
        File downloadedArchive = new File(directory, fileName);
        messages.addAll(writeZip(downloadedArchive, directory));

        // clean up after ourselves.
        try {
            downloadedArchive.delete();
        } catch (Exception e) { // fall back to deleting at JVM shutdown, just log and ignore this.
            // Reached only if delete throws, so the JVM removes the archive at exit.
            downloadedArchive.deleteOnExit();
            log.fine(e.getMessage());
        }
        return messages;
    }

    /**
     * Null names are skipped. A plain file is stored under its bare name, so two files with the
     * same name in different folders collide, and ZipOutputStream rejects the duplicate with a
     * ZipException.
     */
    public static void createZip(Collection<String> fileList, String destPath) throws IOException {
        WritableByteChannel destChannel = null;
        try {
            ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(destPath));
            // FileChannel.transferTo needs a channel target; closing this channel in the finally
            // block also closes zos and its file stream, which writes the archive's central
            // directory.
            destChannel = Channels.newChannel(zos);
            for (String fileName : fileList) {
                if (fileName == null) {
                    continue;
                }
                File fileToAdd = new File(fileName);
                if (fileToAdd.isDirectory()) {
                    // Stripping the parent's path keeps the directory's own name: adding
                    // /home/u/proj turns /home/u/proj/a/b.m into the entry "/proj/a/b.m", leading
                    // separator included.
                    String pathLength = fileToAdd.getParentFile().getAbsolutePath();
                    zipDir(fileToAdd, pathLength, zos, destChannel);
                } else {
                    java.util.zip.ZipEntry zipEntry = new java.util.zip.ZipEntry(fileToAdd.getName());
                    zipFile(fileToAdd, zipEntry, zos, destChannel);

                }
            }
        } finally {
            if (destChannel != null) {
                destChannel.close();
            }
        }
    }

    private static void zipDir(File dir2zip, String pathToRemove, ZipOutputStream zos,
                               WritableByteChannel destChannel) throws IOException {
        // Subdirectories contribute only their files, so empty directories produce no entry.
        for (File f : dir2zip.listFiles()) {
            if (f.isDirectory()) {
                // recursive call if it is a directory
                zipDir(f, pathToRemove, zos, destChannel);
                continue;
            }

            String filePath = f.getAbsolutePath();
            String zipEntryPath = filePath.substring(pathToRemove.length(), filePath.length());
            java.util.zip.ZipEntry ze = new java.util.zip.ZipEntry(zipEntryPath);
            zipFile(f, ze, zos, destChannel);
        }
    }

    private static void zipFile(File f, java.util.zip.ZipEntry ze, ZipOutputStream zos,
                                WritableByteChannel destChannel) throws IOException {
        // putNextEntry also closes the previous entry, so bytes sent through destChannel land in
        // this one.
        zos.putNextEntry(ze);
        FileChannel fc = null;
        try {
            fc = new FileInputStream(f).getChannel();
            long transfered = 0;
            long amountToTransfer = BUFFER_SIZE;
            // Stops when a call moves fewer than BUFFER_SIZE bytes: a 2.5 MiB file moves 1, 1 and
            // then 0.5 MiB, and a file of exactly 1 MiB needs a second call that returns 0.
            while (amountToTransfer == BUFFER_SIZE) {
                amountToTransfer = fc.transferTo(transfered, BUFFER_SIZE, destChannel);
                transfered += amountToTransfer;
            }
        } finally {
            if (fc != null) {
                fc.close();
            }
        }
    }

    /**
     * On Windows the path is based on HOMEDRIVE and HOMEPATH when both are set, else on user.home; elsewhere it is under
     * user.home.
     */
    public static String determineUserDirectoryPath() {
        String path = System.getProperty("user.home");
        String mid = "";
        if (PlatformInfo.isWindows()) {
            mid = "\\Documents\\MATLAB\\Downloads";
            String driveLetter = System.getenv("HOMEDRIVE");
            String homePath = System.getenv("HOMEPATH");
            // With HOMEDRIVE "C:" and HOMEPATH "\Users\x" this gives
            // C:\Users\x\Documents\MATLAB\Downloads; without both, user.home is used with the same
            // suffix.
            if (null != driveLetter && null != homePath) {
                path = driveLetter + homePath;
            }
        } else {
            mid = "/.matlab/downloads";
        }
        path += mid;
        return path;
    }

    public static File createUserDirectory() {
        String userDirectory = determineUserDirectoryPath();
        File directory = new File(userDirectory);
        // mkdirs runs only when the directory is not writable, and its result is not checked, so
        // callers may get back a File that still does not exist.
        if (!(directory.canWrite())) {
            directory.mkdirs();
            log.fine("tried to make directory: " + directory);
        }
        return directory;
    }

    private static void copyInputStream(InputStream in, OutputStream out)
            throws IOException {
        byte[] buffer = new byte[2048];

        int len;
        // read returns -1 only at end of stream; a zero-length read just writes nothing and loops.
        while ((len = in.read(buffer)) >= 0) {
            out.write(buffer, 0, len);
        }

        in.close();
        // Closing the BufferedOutputStream flushes it and closes the FileOutputStream it wraps, so
        // callers must not reuse either stream.
        out.close();
    }

    public static void copyFile(File src, File dest, boolean preserveModificationTime)
            throws IOException {
        FileChannel srcChannel = null,
                destChannel = null;
        try {
            srcChannel = new FileInputStream(src).getChannel();
            destChannel =
                    new FileOutputStream(dest).getChannel();
            // The whole file is copied by one transferTo call, starting at offset 0; an existing
            // dest is truncated by its FileOutputStream first.
            srcChannel.transferTo(0, srcChannel.size(),
                    destChannel);
            // writeZip passes true, so each .bak copy keeps the modification time of the file it
            // preserves.
            if (preserveModificationTime) {
                dest.setLastModified(src.lastModified());
            }
        } catch (IOException ex) {
            throw ex;
        } finally {
            if (srcChannel != null) {
                srcChannel.close();
            }
            if (destChannel != null) {
                destChannel.close();
            }
        }
    }
}
