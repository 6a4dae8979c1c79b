/*
 * Response carrying one download, fixed at construction, alongside the message stack inherited
 * from AbstractResponse.
 */
package com.mathworks.webintegration.fileexchange.dao.responses;

import com.mathworks.webintegration.fileexchange.download.Download;

import java.util.logging.Logger;

public class DownloadRequestResponse extends AbstractResponse {

    private static final Logger log = Logger.getLogger(DownloadRequestResponse.class.getName());

    private final Download download;

    public DownloadRequestResponse(Download download) {
        this.download = download;
    }

    public Download getDownload() {
        return download;
    }
}
