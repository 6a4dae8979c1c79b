/*
 * Holds the download URL from a DownloadReturn web-service result, passed through
 * StringUtil.fortify once at construction and read-only after that.
 */
package com.mathworks.webintegration.fileexchange.download;

import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.DownloadReturn;
import com.mathworks.webintegration.fileexchange.ui.util.StringUtil;

public class Download {
    private final String downloadURL;

    public Download(DownloadReturn downloadReturn){
        downloadURL=StringUtil.fortify(downloadReturn.getDownloadURL());
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
