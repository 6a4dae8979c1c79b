/*
 * Downloads one submission. It asks the remote DAO for the file's URL, chooses a target directory
 * and writes the file through LocalFileSystemRepository, unpacking it when the name ends in
 * ".zip". A successful write is announced by publishing a DownloadRequestSuccessful through
 * MessageBroker. Each failure is pushed onto the returned response as a BasicMessage with code -1.
 * The downloadDirectory field persists on the instance, so the order of calls to the two overloads
 * decides which directory is used.
 */
package com.mathworks.webintegration.fileexchange.download;

import com.mathworks.webintegration.fileexchange.BasicMessage;
import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.LocalFileSystemRepository;
import com.mathworks.webintegration.fileexchange.dao.DefaultDaoFactory;
import com.mathworks.webintegration.fileexchange.dao.responses.DownloadRequestResponse;
import com.mathworks.webintegration.fileexchange.detail.SubmissionKey;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.DownloadRequestSuccessful;
import com.mathworks.webintegration.fileexchange.login.AuthenticationToken;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

public class DownloadManager {

    private static final Logger log = Logger.getLogger(DownloadManager.class.getName());

    private static final int MAXNAMELEN = 260;

    /**
     * Set only by the four-argument overload and never reset. Later three-argument calls on the
     * same instance reuse the last directory given.
     */
    private String downloadDirectory;

    public DownloadRequestResponse download(SubmissionKey key, String fname, AuthenticationToken authenticationToken, String dlDir) {
        downloadDirectory = dlDir;

        return download(key, fname, authenticationToken);
    }

    /**
     * Requests the download URL of the submission and stores the file under the
     * download directory, unpacking zip archives. Failures are pushed onto the
     * returned response.
     */
    public DownloadRequestResponse download(SubmissionKey key, String fname, AuthenticationToken authenticationToken) {

        DownloadRequestResponse result = DefaultDaoFactory.getDao().getRemoteServerDao().download(key.getStringId(), authenticationToken);
        // Any message from the DAO means no download is attempted, and the DAO's response is
        // returned unchanged.
        if (!result.getMessages().isEmpty()) {
            return result;
        }
        Download download = result.getDownload();
        String downloadURL = download.getDownloadURL();
        String urlStr = DesktopClientProperties.REMOTE_FILE_STORE_HOST_NAME + downloadURL;

        // The user directory is the fallback when neither an explicit directory nor
        // LOCAL_FILE_STORE is set.
        File path = LocalFileSystemRepository.getUserDirectory();
        try {

            URL downloadRequestURL = new URL(urlStr);

            // A non-empty download directory wins. Otherwise LOCAL_FILE_STORE is used when set.
            if (downloadDirectory == null || downloadDirectory.length() <= 0) {
                if (DesktopClientProperties.LOCAL_FILE_STORE != null) {
                    path = new File(DesktopClientProperties.LOCAL_FILE_STORE);
                }
            } else {
                path = new File(downloadDirectory);
            }
            // The server-side file name is the last path segment, so "/files/123/tool.zip" yields
            // "tool.zip".
            String[] tokens = downloadURL.split("/");
            List<String> parts = Arrays.asList(tokens);
            String downloadedFileName = parts.get(parts.size()-1);

            // Every character other than a letter, digit or underscore becomes an underscore, so
            // "My Tool-v2" becomes "My_Tool_v2". A null fname throws a NullPointerException here.
            fname = fname.replaceAll("\\W", "_");

            File destination = new File(path, fname);

            // The check is case-sensitive, so "TOOL.ZIP" is written as a plain file. The length
            // test rejects a name that is exactly ".zip".
            boolean unzip = ((downloadedFileName.length() > 4) &&
                            (downloadedFileName.endsWith(".zip")));

            if (unzip) {
                LocalFileSystemRepository.writeUrlUnZip(downloadRequestURL, downloadedFileName, destination);
            } else {
                LocalFileSystemRepository.writeUrlToFile(downloadRequestURL, downloadedFileName, destination);
            }
            // Builds the HTML success text, using the destination directory and the cleaned name
            // as both the link target and the link text.
            StringBuffer bufMessageContent = new StringBuffer();
            bufMessageContent.append("Download to:<");
            bufMessageContent.append("p").append("> ");
            bufMessageContent.append("<a href=\"");
            bufMessageContent.append("http://");
            bufMessageContent.append(path);
            bufMessageContent.append(File.separator);
            bufMessageContent.append(fname);
            bufMessageContent.append("\">");
            bufMessageContent.append(path).append(File.separator);
            bufMessageContent.append(fname);
            bufMessageContent.append("</a><");
            bufMessageContent.append("p").append("> ");
            bufMessageContent.append("Successful");

            // The event carries the submission id and the absolute destination path. Only
            // subscribers registered for DownloadRequestSuccessful receive it.
            DownloadRequestSuccessful downloadRequestSuccessful
                    = new DownloadRequestSuccessful(new BasicMessage(0,
                                                                    bufMessageContent.toString(),
                                                                    0),
                                                                    key.getStringId(),
                                                                    destination.getAbsolutePath());
            MessageBroker.notify(downloadRequestSuccessful);
        } catch (MalformedURLException e) {
            String msg = "Unable to retrieve file: \n'" + urlStr + "'\ndue to: \n" + e.getMessage();
            result.push(new BasicMessage(-1, msg, -1));
            log.info(msg);
        } catch (FileNotFoundException e) {
            String msg = "Unable to download \n'" + urlStr + "'\n Cause: File Not Found";
            result.push(new BasicMessage(-1, msg, -1));
            log.info(msg);
        } catch (IOException e) {
            String msg = "Unable to write file: \n'" + urlStr + "'\n to '" + path + "'\n due to: \n" + e.getMessage();
            result.push(new BasicMessage(-1, msg, -1));
            log.info(msg);
        }


        // On success this is the DAO's response with no messages added.
        return result;
    }

}
