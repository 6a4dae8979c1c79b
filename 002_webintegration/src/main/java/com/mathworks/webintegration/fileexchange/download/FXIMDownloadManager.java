/*
 * Downloads one File Exchange submission on its own thread into a destination directory, reporting
 * progress, errors and the result to a DownloadCompletePanel and recording the download in history
 * through MessageBroker events. start runs DownloadThread, which calls download(): it asks
 * DetailManager for the expected size and the remote DAO for a download path, then joins that path
 * to the file-store host. download(url) takes the file name from the URL, and download(url,
 * filename) streams the bytes with progress updates, lists the archive entries, and unzips only
 * when the byte count matches the expected size. setCancelled is checked between buffers and
 * between steps.
 */
package com.mathworks.webintegration.fileexchange.download;

import com.mathworks.net.transport.MWTransportClientProperties;
import com.mathworks.net.transport.MWTransportClientPropertiesFactory;
import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.LocalFileSystemRepository;
import com.mathworks.webintegration.fileexchange.Message;
import com.mathworks.webintegration.fileexchange.dao.DefaultDaoFactory;
import com.mathworks.webintegration.fileexchange.dao.responses.DetailRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.DownloadRequestResponse;
import com.mathworks.webintegration.fileexchange.detail.DetailManager;
import com.mathworks.webintegration.fileexchange.detail.SubmissionKey;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.DownloadCompleteAddToHistory;
import com.mathworks.webintegration.fileexchange.eventbus.messages.DownloadCompleted;
import com.mathworks.webintegration.fileexchange.eventbus.messages.DownloadError;
import com.mathworks.webintegration.fileexchange.eventbus.messages.DownloadStartedAddToHistory;
import com.mathworks.webintegration.fileexchange.eventbus.messages.StartIndeterminateProgressBar;
import com.mathworks.webintegration.fileexchange.eventbus.messages.UpdateProgressBar;
import com.mathworks.webintegration.fileexchange.login.AuthenticationToken;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;
import com.mathworks.webintegration.fileexchange.ui.Util;
import com.mathworks.webintegration.fileexchange.ui.download.DownloadCompletePanel;
import com.mathworks.webintegration.fileexchange.util.FileUtils;
import com.mathworks.webintegration.fileexchange.util.StreamUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.logging.Logger;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

/**
 * Manages the download of a single file, unpacking it when it is a zip archive.
 */
public final class FXIMDownloadManager {

    private static final Logger log = Logger.getLogger(FXIMDownloadManager.class.getName());

    /**
     * One DetailManager instance shared by every download manager.
     */
    private static final DetailManager detailMgr=DetailManager.getInstance();

    private final SubmissionKey id;
    private final String title;
    private final String directoryName;
    private final AuthenticationToken authToken;
    private final DownloadCompletePanel parent;

    /**
     * Built in the constructor, so start can be called only once per manager; a second
     * Thread.start throws IllegalThreadStateException.
     */
    private final DownloadThread thread;
    private boolean cancelled;
    /**
     * Entry names gathered by extractInnerFiles and handed to the DownloadCompleted result.
     */
    private final Collection<String> archiveFilesList=new ArrayList<String>();

    /**
     * Starts as directoryName; unzip replaces it with the extracted folder, so DownloadCompleted
     * reports where the files ended up. The history item keeps the value it had at the start of
     * the download.
     */
    private String containingFolder;

    private DownloadHistoryItem item;

    /**
     * Expected byte count; it drives the progress messages and decides whether unzip runs.
     */
    private long totalSize;

    /**
     * builds a thread for downloading a single file.
     *
     * @param parent        who is notified of what was downloaded
     * @param id            id to download
     * @param title         the title of the item being downloaded
     * @param directoryName where to store the file
     * @param authToken     authentication token to use for this download
     */
    public FXIMDownloadManager(final DownloadCompletePanel parent, final SubmissionKey id, final String title, final String directoryName, final AuthenticationToken authToken) {
        thread = new DownloadThread(id.getStringId());

        this.parent = parent;
        this.id = id;
        this.title = title;
        this.authToken = authToken;
        this.directoryName = directoryName;
        this.containingFolder = directoryName;
    }

    private void download() {

        // The date set here fixes the history file name, and the same item is sent again on
        // completion, so the completed record overwrites the started one.
        item=new DownloadHistoryItem(new Date(),containingFolder,title,id.getStringId());
        MessageBroker.notify(new DownloadStartedAddToHistory(item));

        final DetailRequestResponse detailResponse=detailMgr.detail(id, Util.getCachedToken());
        // When the detail request returns messages, the size falls back to 10 × 1000 = 10000
        // bytes; a larger file then never matches it, so it is saved but not unzipped.
        if(detailResponse.getMessages().isEmpty())
            totalSize=detailResponse.getDetail().getFileSize();
        else
            totalSize=(long)1000*10;

        final DownloadRequestResponse response = DefaultDaoFactory.getDao().getRemoteServerDao().download(id.getStringId(), authToken);
        // Any message from the download request stops the download, and only the first message is
        // shown to the panel.
        if (response.getMessages().isEmpty()) {
            final String downloadPath = response.getDownload().getDownloadURL();
            final String prefix=DesktopClientProperties.getRemoteFileStoreHostName();

            String url=prefix+downloadPath;

            log.fine("using: '"+url+"' for download");
            try {
                // download(url) handles most failures itself; anything else that escapes is only
                // printed.
                download(url);
            } catch(Exception e) {
                e.printStackTrace();
            }
        } else {
            final Collection<Message> collection = new ArrayList<Message>(response.getMessages());
            parent.receive(new DownloadError(collection.iterator().next().getMessage()));
        }
    }

    /**
     * The file name is the text after the last slash, so a path ending in files/pkg.zip gives
     * pkg.zip. A URL with no slash, or one that ends in a slash, gives an index of -1 or length -
     * 1 and is reported as an error.
     */
    private void download(final String urlString) {
        if (null == urlString || "".equalsIgnoreCase(urlString)) {
            return;
        }
        //see if we can deduce the destination file name
        final int index = urlString.lastIndexOf('/');
        final String filename;
        if (index < 0 || index >= (urlString.length() - 1)) {

            String message=new MessageFormat(MessageResources.DOWNLOAD_EXCEPTION_UNABLE_DETERMINE_LOCAL_FILENAME).format(new Object[]{urlString});

            parent.receive(new DownloadError(message));
        } else {
            filename = urlString.substring(index + 1);
            download(urlString, filename);
        }
    }

    private void download(final String urlString, final String filename) {
        if (null == urlString || "".equalsIgnoreCase(urlString) || null == filename || "".equalsIgnoreCase(filename)) {
            return;
        }
        // The result is not checked here; a missing folder surfaces later as a
        // FileNotFoundException from FileOutputStream.
        final File dir=checkAndCreateDestinationDirectory();


        InputStream input=null;
        FileOutputStream fos=null;
        OutputStream out=null;
        File partialFile=null;

        // Only spaces are encoded, so my file.zip becomes my%20file.zip; the local file name keeps
        // the space because it was taken from the raw URL.
        final String correctUrlString=replaceSpaces(urlString);

        try {
            File destFile = new File(dir, filename);
            // Rejects names that resolve outside dir; a name of .. points at the parent folder, so
            // it fails this check and is reported as an error.
            if (!isWithin(dir, destFile)) {
                String message=new MessageFormat(MessageResources.DOWNLOAD_EXCEPTION_UNABLE_DETERMINE_LOCAL_FILENAME).format(new Object[]{urlString});
                parent.receive(new DownloadError(message));
                return;
            }
            //an existing writeable file is reported as an error
            if (destFile.exists()) {
                if (destFile.canWrite()) {
                    Object[] args={filename};
                    String message= MessageFormat.format(MessageResources.DOWNLOAD_EXCEPTION_FILE_WRITEABLE,args);
                    parent.receive(new DownloadError(message));

                    return;
                } else {
                    //deleted read only file.
                    destFile.delete();
                }

            }
            URL url = new URL(correctUrlString);
            HttpURLConnection connection = null;
            // The file is opened before connecting and recorded as partial, so any later failure
            // or a cancel makes the finally block delete it.
            fos = new FileOutputStream(destFile);
            partialFile=destFile;
            out=new BufferedOutputStream(fos);
            // A null proxy means a direct connection.
            Proxy proxy = getProxy();
            if (proxy != null) {
                //use proxy settings
                connection = (HttpURLConnection) url.openConnection(proxy);
            } else {
                //just open connection
                connection = (HttpURLConnection) url.openConnection();
            }
            if (null == connection) {
                return;
            }
            //set Timeout
            connection.setConnectTimeout(DesktopClientProperties.WS_CONNECTION_TIMEOUT);
            // The same timeout value is used for connecting and for each read.
            connection.setReadTimeout(DesktopClientProperties.WS_CONNECTION_TIMEOUT);

            //file download
            input = connection.getInputStream();
            byte[] buffer = new byte[1024];
            int readLen;
            double numWritten = 0;
            // A totalSize of zero or less stops the loop before anything is written. Cancelling
            // stops the transfer and the partial file is removed.
            while ((readLen = input.read(buffer)) != -1 && totalSize > 0 && !cancelled) {
                out.write(buffer, 0, readLen);
                numWritten += (double) readLen;
                // One progress message per buffer of up to 1024 bytes; for a 3000-byte file the
                // first full read reports 1024 of 3000.
                UpdateProgressBar message = new UpdateProgressBar(numWritten, totalSize);
                parent.receive(message);
            }
            // A short transfer is only logged; the file is still kept, but the size check below
            // skips unzipping.
            if (numWritten < totalSize) {
                log.fine("numWritten less than totalSize");
            }
            // Closing here flushes the buffered output so ZipFile in extractInnerFiles reads the
            // complete file.
            StreamUtils.attemptClose(input);
            StreamUtils.attemptClose(out);
            StreamUtils.attemptClose(fos);
            // partialFile is still set, so the finally block deletes the file of a cancelled
            // download.
            if (cancelled)
                return;
            // From here the finished file is kept even if a later step throws.
            partialFile=null;
            //download finished

            extractInnerFiles(destFile, filename);

            if(cancelled)
                return ;
            Collection <String> unzipped= Collections.emptyList();

            // Unzipping runs only when the rounded byte count equals the expected size exactly;
            // otherwise unzipped stays empty and the download stays as it is, writable.
            if(Math.round(numWritten)==totalSize)
                unzipped=unzip(destFile, filename);


            DownloadCompleted fileDownloader = new DownloadCompleted(containingFolder, archiveFilesList,unzipped);
            parent.receive(fileDownloader);

            // Marking the shared item complete and notifying again rewrites its history file with
            // the flag set.
            item.setComplete(true);

            MessageBroker.notify(new DownloadCompleteAddToHistory(item));
        }catch (FileNotFoundException e){
            Object[] args={e.getMessage()};
            String message= MessageFormat.format(MessageResources.DOWNLOAD_EXCEPTION_FILE_NOT_FOUND,args);

            parent.receive(new DownloadError(message));
            return;
        } catch (Exception e) {
            Object[] args={e.getMessage()};
            String message=MessageFormat.format(MessageResources.DOWNLOAD_EXCEPTION_UNSPECIFIED, args);

            parent.receive(new DownloadError(message));
            return;
        } finally {
            StreamUtils.attemptClose(input);
            StreamUtils.attemptClose(fos);
            StreamUtils.attemptClose(out);
            if (partialFile != null)
                partialFile.delete();
        }
    }

    /**
     * See if we can unzip the downloaded folder for users.  If we can, do it.
     *
     * @param zip      The possible zip file.
     * @param filename name of the downloaded file; without its extension it names the unzipped folder
     * @throws java.io.IOException if unzipping is attempted and fails
     */
    private Collection <String> unzip(File zip, String filename) throws IOException {
        File destDir;
        final Collection<String> destFiles=new ArrayList<String>();
        if (FileUtils.isZip(filename) ) {

            parent.receive(new StartIndeterminateProgressBar());

            try {
                //remove extension
                String folderName = filename.substring(0, filename.length() - 4);
                destDir = new File(directoryName, folderName);
                destFiles.addAll(LocalFileSystemRepository.writeZip(zip, destDir));
                // Updated only after writeZip returns, so a failed extraction leaves the download
                // reported in directoryName.
                containingFolder=destDir.toString();
            } catch (IOException e) {
                throw e;
            } finally {
                try {
                    zip.delete();
                } catch (Exception e) {
                    zip.deleteOnExit();
                    log.fine(e.getMessage());
                }
            }
        } else {
            zip.setReadOnly();

        }
        return destFiles;
    }

    /**
     * canWrite is also false for a folder that does not exist, so this covers both creating a
     * missing folder and retrying one that cannot be written.
     */
    private File checkAndCreateDestinationDirectory(){
        final File dir = new File(directoryName);
        if (!dir.canWrite()) {
            dir.mkdirs();
            log.fine("tried to make directory: " + dir);
        }
        return dir;
    }


    /**
     * For an archive, collect the names of its entries into the archive file list.  Nested archives are
     * looked up in the destination directory, so recursion is needed.
     *
     * @param fileToDownload the downloaded file
     * @param filename       the name of the downloaded file
     */
    private void extractInnerFiles(File fileToDownload, String filename) {

        if (FileUtils.isZip(filename)) {
            ZipFile zipFile = null;
            try {
                zipFile = new ZipFile(fileToDownload);
                final Enumeration zipEntries = zipFile.getEntries();
                while (zipEntries.hasMoreElements() && !cancelled) {
                    String name = ((ZipEntry) zipEntries.nextElement()).getName();
                    if (null != name) {
                        if (FileUtils.isZip(name)) {
                            final File baseDir = new File(directoryName);
                            final File nested = new File(baseDir, name);
                            // Skips entry names such as ../a.zip that would resolve outside the
                            // destination folder.
                            if (isWithin(baseDir, nested)) {
                                extractInnerFiles(nested, name);
                            } else {
                                log.fine("skipping archive entry outside destination directory: " + name);
                            }
                        } else
                            archiveFilesList.add(name);
                    }
                }
            } catch (IOException e) {
                log.fine("extractInnerFiles failed due to: " + e.getMessage());
            } finally {
                try {
                    if (null != zipFile) {
                        zipFile.close();
                    }
                } catch (IOException e) {
                    //do nothing
                }
            }
        } else
            archiveFilesList.add(filename);
    }

    private static String replaceSpaces(final String s) {
        return s.replaceAll(" ", "%20");
    }

    /**
     * Canonical paths resolve .. and links before the comparison. The appended separator keeps
     * /d/abc from counting as inside /d/ab, and it means base itself is not counted as within
     * base.
     */
    private static boolean isWithin(final File base, final File file) throws IOException {
        final String basePath = base.getCanonicalPath();
        final String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return file.getCanonicalPath().startsWith(prefix);
    }

    public void start() {
        thread.start();
    }

    private class DownloadThread extends Thread {
        public DownloadThread(final String threadName) {
            super(threadName);
        }

        @Override
        public void run() {
            // Thread.run does nothing here because no Runnable was passed to the constructor.
            super.run();
            FXIMDownloadManager.this.download();
        }
    }


    /**
     * Passing true stops the copy loop at its next buffer, the entry listing at its next entry,
     * and the steps after each of them.
     */
    public synchronized void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }


    /**
     * Returns an HTTP proxy built from the transport settings, or null for a direct connection
     * when no proxy host is set or reading the settings throws. A port that is not a number falls
     * back to 80.
     */
    protected Proxy getProxy() {
        try {
            final MWTransportClientProperties props = MWTransportClientPropertiesFactory.create();
            final String proxyHost = props.getProxyHost();               
            if (proxyHost == null)
            	return null;
            final String proxyPortString = props.getProxyPort();
            int proxyPort;
            try {
                proxyPort = Integer.parseInt(proxyPortString);
            } catch(NumberFormatException e) {
                proxyPort = 80;
            }
            InetSocketAddress addr = new InetSocketAddress(proxyHost, proxyPort);
            return new Proxy(Proxy.Type.HTTP, addr);
        } catch (Exception e) {
            return null;
        }
    }


}
