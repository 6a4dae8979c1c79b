/*
 * Passes submission detail, tag, untag and combined tag/rate/comment requests to the remote server
 * DAO, which each method fetches again from DefaultDaoFactory on every call. Callers reach the one
 * shared instance through getInstance, and the class holds no state beyond its logger. The asserts
 * check for null arguments only when the JVM runs with assertions enabled.
 */
package com.mathworks.webintegration.fileexchange.detail;

import com.mathworks.webintegration.fileexchange.dao.DefaultDaoFactory;
import com.mathworks.webintegration.fileexchange.dao.RemoteServerDao;
import com.mathworks.webintegration.fileexchange.dao.responses.DetailRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.TagRateCommentRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.TagRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.UnTagRequestResponse;
import com.mathworks.webintegration.fileexchange.login.AuthenticationToken;

import java.util.logging.Logger;

public class DetailManager {
    private static final Logger log = Logger.getLogger(DetailManager.class.getName());

    /**
     * Created eagerly when the class loads. The private constructor keeps this the only instance.
     */
    private static final DetailManager instance = new DetailManager();

    public static DetailManager getInstance() {
        return instance;
    }

    private DetailManager() {
    }

    /**
     * The server receives the key's decimal string form. A key built from a non-numeric string
     * therefore sends "-1".
     */
    public DetailRequestResponse detail(SubmissionKey id , AuthenticationToken token) {
        // With assertions disabled, a null id instead fails with a NullPointerException at
        // id.getStringId().
        assert(id != null);
        DetailRequestResponse result = DefaultDaoFactory.getDao().getRemoteServerDao().detail(id.getStringId(), token);
        return result;
    }

    public TagRequestResponse tag(EngagementBundle tagBundle , AuthenticationToken token) {
        assert(tagBundle != null);
        TagRequestResponse result = DefaultDaoFactory.getDao().getRemoteServerDao().tag(tagBundle, token);
        return result;
    }

    public UnTagRequestResponse untag(UntagBundle untagBundle, AuthenticationToken token) {
        assert(untagBundle != null);
        return DefaultDaoFactory.getDao().getRemoteServerDao().untag(untagBundle, token);
    }

    /**
     * Sends the bundle's parts: tags when there are any (else an empty tag response), the rating
     * when above zero and the comment when not empty.
     */
    public TagRateCommentRequestResponse tagRateComment(EngagementBundle bundle, AuthenticationToken token) {
        assert(bundle != null);
        final RemoteServerDao dao = DefaultDaoFactory.getDao().getRemoteServerDao();
        final TagRateCommentRequestResponse response = new TagRateCommentRequestResponse();
        // A tag string that holds only whitespace counts as no tags. The tag response is always
        // set, with an empty response when no tag call is made.
        final boolean hasTags = bundle.getTags() != null && bundle.getTags().trim().length() > 0;
        response.setTagResp(hasTags ? dao.tag(bundle, token) : new TagRequestResponse());
        // The calls run in order: tag, rate, then comment. A rate of 0 or below skips the rating
        // call, and its response is left unset.
        if (bundle.getRate() > 0) {
            response.setRateResp(dao.rate(bundle, token));
        }
        if (bundle.getComment() != null && bundle.getComment().trim().length() > 0) {
            response.setCommentResp(dao.comment(bundle, token));
        }
        return response;
    }
}
