/*
 * Hands out the web-service backed implementation of each DAO interface. Every getter delegates to
 * that class's static getInstance, so repeated calls return the one shared instance each class
 * keeps rather than new objects. The factory holds no state of its own, so any number of factories
 * hand out the same DAOs.
 */
package com.mathworks.webintegration.fileexchange.dao.wsdao;

import com.mathworks.webintegration.fileexchange.dao.ContentDao;
import com.mathworks.webintegration.fileexchange.dao.DaoFactory;
import com.mathworks.webintegration.fileexchange.dao.DownloadServiceDao;
import com.mathworks.webintegration.fileexchange.dao.MWALoginDao;
import com.mathworks.webintegration.fileexchange.dao.RemoteServerDao;

public final class WsDaoFactory implements DaoFactory {

    @Override
    public RemoteServerDao getRemoteServerDao() {
        return WsRemoteServerDao.getInstance();
    }

    @Override
    public MWALoginDao getLoginDao() {
        return WsMWALoginDao.getInstance();
    }

    @Override
    public DownloadServiceDao getDownloadServiceDao() {
        return WsDownloadServiceDao.getInstance();
    }
    
    @Override
    public ContentDao getContentDao() {
        return ContentServiceDao.getInstance();
    }
}
