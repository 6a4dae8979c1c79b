/*
 * Single source for the four data-access objects: remote server, content, login and download
 * service.
 */
package com.mathworks.webintegration.fileexchange.dao;

public interface DaoFactory {
    RemoteServerDao getRemoteServerDao();

    ContentDao getContentDao();

    MWALoginDao getLoginDao();

    DownloadServiceDao getDownloadServiceDao();
}
