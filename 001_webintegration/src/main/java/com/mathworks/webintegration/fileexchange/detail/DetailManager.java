package com.mathworks.webintegration.fileexchange.detail;

import com.mathworks.webintegration.fileexchange.dao.DefaultDaoFactory;
import com.mathworks.webintegration.fileexchange.dao.responses.DetailRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.TagRequestResponse;
import com.mathworks.webintegration.fileexchange.login.AuthenticationToken;

import java.util.logging.Logger;

/**
 * Forwards detail and tag requests to the remote server DAO. The DAO's response is returned
 * unchanged.
 */
public class DetailManager {
    private static final Logger log = Logger.getLogger(DetailManager.class.getName());

    /**
     * Only checks id when assertions are enabled. The token is passed through as given.
     */
    public DetailRequestResponse detail(SubmissionKey id , AuthenticationToken token) {
        assert(id != null);
        DetailRequestResponse result = DefaultDaoFactory.getDao().getRemoteServerDao().detail(id.getStringId(), token);
        return result;
    }

    /**
     * Only checks tagBundle when assertions are enabled.
     */
    public TagRequestResponse tag(TagBundle tagBundle , AuthenticationToken token) {
        assert(tagBundle != null);
        TagRequestResponse result = DefaultDaoFactory.getDao().getRemoteServerDao().tag(tagBundle, token);
        return result;
    }
}
