/*
 * Holds the relative download URL from a web service DownloadResponse. DownloadManager appends it
 * to the remote file store host to fetch the file.
 */
package com.mathworks.webintegration.fileexchange.download;

import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v1.gen.DownloadResponse;

public class Download {

    private String downloadURL;

    public Download(DownloadResponse downloadResponse) {
        this.downloadURL = downloadResponse.getDownloadURL();
    }

    public String getDownloadURL() {
        return downloadURL;
    }


}
