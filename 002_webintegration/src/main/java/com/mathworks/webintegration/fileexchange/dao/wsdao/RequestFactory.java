/*
 * Builds the request objects sent to the file exchange web service, one static method per
 * operation: search, authorize, detail, download, upload, tag, untag, rate and comment. Every
 * builder sets the same three shared fields, the client string from DesktopClientProperties, the
 * JVM default locale and the caller's token, then copies the operation's own fields from a
 * criteria or bundle object. The methods keep no state, and the private constructor means the
 * class is used only through its static methods.
 */
package com.mathworks.webintegration.fileexchange.dao.wsdao;

import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.ArrayOfInteger;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.AuthorizeRequest;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.CommentRequest;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.DetailRequest;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.DownloadRequest;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.RateRequest;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.SearchRequest;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.TagRequest;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.UntagRequest;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.UploadRequest;
import com.mathworks.webintegration.fileexchange.detail.EngagementBundle;
import com.mathworks.webintegration.fileexchange.detail.UntagBundle;
import com.mathworks.webintegration.fileexchange.login.AuthenticationToken;
import com.mathworks.webintegration.fileexchange.search.SearchCriteria;
import com.mathworks.webintegration.fileexchange.upload.UploadRequestBundle;

import java.util.Locale;
import java.util.logging.Logger;

/**
 * For all web services, create request...
 *
 */
class RequestFactory {
    private static final Logger log = Logger.getLogger(RequestFactory.class.getName());

    /**
     * Only static builders exist, so no instance is ever needed.
     */
    private RequestFactory() {

    }

    /**
     * Copies paging, ordering, time frame and criteria straight from the SearchCriteria; a null
     * criteria or token throws NullPointerException as soon as one of its getters is called.
     */
    public static SearchRequest getSearchRequest(final SearchCriteria criteria, final AuthenticationToken token) {
        final SearchRequest request = new SearchRequest();
        request.setClientString(DesktopClientProperties.CLIENT_STRING);
        request.setCriteria(criteria.getCriteria());
        request.setLimit(criteria.getLimit());
        // Locale.toString joins language and country with an underscore, as in en_US; the default
        // is read at build time, so a later change of default affects only requests built
        // afterwards.
        request.setLocale(Locale.getDefault().toString());
        request.setOffset(criteria.getOffset());
        request.setOrderBy(criteria.getOrderBy());
        request.setSecurityToken(token.getToken());
        request.setTimeFrame(criteria.getTimeFrame());
        return request;
    }

    /**
     * Carries only the shared client, locale and token fields, with no operation data.
     */
    public static AuthorizeRequest getAuthorizeRequest(final AuthenticationToken token) {
        final AuthorizeRequest request = new AuthorizeRequest();
        request.setClientString(DesktopClientProperties.CLIENT_STRING);
        request.setLocale(Locale.getDefault().toString());
        request.setSecurityToken(token.getToken());
        return request;
    }

    /**
     * Detail and download requests share this shape: the shared fields plus the item's unique id,
     * passed through without checks.
     */
    public static DetailRequest getDetailRequest(final String uniqueId, final AuthenticationToken token) {
        final DetailRequest request = new DetailRequest();
        request.setClientString(DesktopClientProperties.CLIENT_STRING);
        request.setLocale(Locale.getDefault().toString());
        request.setSecurityToken(token.getToken());
        request.setUniqueId(uniqueId);
        return request;
    }

    public static DownloadRequest getDownloadRequest(final String uniqueId, final AuthenticationToken token) {
        final DownloadRequest request = new DownloadRequest();
        request.setClientString(DesktopClientProperties.CLIENT_STRING);
        request.setLocale(Locale.getDefault().toString());
        request.setSecurityToken(token.getToken());
        request.setUniqueId(uniqueId);
        return request;
    }

    /**
     * Copies the upload bundle field by field, converting the notification flag and the list of
     * required products to the types the request expects.
     */
    public static UploadRequest getUploadRequest(final UploadRequestBundle uploadRequestBundle, final AuthenticationToken token) {
        final UploadRequest request = new UploadRequest();
        request.setClientString(DesktopClientProperties.CLIENT_STRING);
        request.setLocale(Locale.getDefault().toString());
        request.setSecurityToken(token.getToken());
        request.setBriefDescription(uploadRequestBundle.getBriefDescription());
        request.setCollaborate(uploadRequestBundle.getCollaborate());
        request.setCreatedUsing(uploadRequestBundle.getCreatedUsing());
        // The request field is an int, so true is sent as 1 and false as 0.
        if (uploadRequestBundle.getEnableNotification()) {
            request.setEnableNotification(1);
        } else {
            request.setEnableNotification(0);
        }
        request.setFullDescription(uploadRequestBundle.getFullDescription());
        request.setInspiredBy(uploadRequestBundle.getInspiredBy());
        request.setOtherRequirements(uploadRequestBundle.getOtherRequirements());
        int index = 0;
        // The array is sized from the list before the loop, and each Integer is unboxed, so a null
        // entry throws NullPointerException; for products [3, 7] the array becomes {3, 7} in
        // iteration order.
        final int[] items = new int[uploadRequestBundle.getProductsRequired().size()];
        for (final Integer item : uploadRequestBundle.getProductsRequired()) {
            items[index++] = item;
        }
        // An empty product list still yields a wrapper around a zero-length array rather than no
        // wrapper.
        final ArrayOfInteger array = new ArrayOfInteger();
        array.setItem(items);
        request.setProductsRequired(array);
        request.setTags(uploadRequestBundle.getTags());
        request.setTitle(uploadRequestBundle.getTitle());
        request.setUniqueId(uploadRequestBundle.getUniqueId());
        return request;
    }

    /**
     * Tag and untag requests differ only in the bundle type they read; both send the bundle's tags
     * and use its id as the unique id.
     */
    public static TagRequest getTagRequest(final EngagementBundle bundle, final AuthenticationToken token) {
        final TagRequest request = new TagRequest();
        request.setClientString(DesktopClientProperties.CLIENT_STRING);
        request.setLocale(Locale.getDefault().toString());
        request.setSecurityToken(token.getToken());
        request.setTags(bundle.getTags());
        request.setUniqueId(bundle.getId());
        return request;
    }

    public static UntagRequest getUnTagRequest(final UntagBundle bundle, final AuthenticationToken token) {
        final UntagRequest request = new UntagRequest();
        request.setClientString(DesktopClientProperties.CLIENT_STRING);
        request.setLocale(Locale.getDefault().toString());
        request.setSecurityToken(token.getToken());
        request.setTags(bundle.getTags());
        request.setUniqueId(bundle.getId());
        return request;
    }

    /**
     * The rating is copied from getRate as is, with no range check here.
     */
    public static RateRequest getRateRequest(final EngagementBundle bundle, final AuthenticationToken token) {
        final RateRequest request = new RateRequest();
        request.setClientString(DesktopClientProperties.CLIENT_STRING);
        request.setLocale(Locale.getDefault().toString());
        request.setSecurityToken(token.getToken());
        request.setRating(bundle.getRate());
        request.setUniqueId(bundle.getId());
        return request;
    }

    /**
     * The comment text is sent exactly as the bundle holds it.
     */
    public static CommentRequest getCommentRequest(final EngagementBundle bundle, final AuthenticationToken token) {
        final CommentRequest request = new CommentRequest();
        request.setClientString(DesktopClientProperties.CLIENT_STRING);
        request.setLocale(Locale.getDefault().toString());
        request.setSecurityToken(token.getToken());
        request.setComment(bundle.getComment());
        request.setUniqueId(bundle.getId());
        return request;
    }
}
