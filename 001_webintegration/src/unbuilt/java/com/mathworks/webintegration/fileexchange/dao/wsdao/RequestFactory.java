/*
 * Builds the request objects sent to the file-exchange web service from client-side criteria,
 * bundles and the user's authentication token. Every request carries the same three header fields:
 * the desktop client string, the JVM default locale in Locale.toString form such as en_US, and the
 * token string. The remaining fields are copied across from the input. The class has only static
 * methods, and its private constructor prevents instances.
 */
package com.mathworks.webintegration.fileexchange.dao.wsdao;

import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v1.gen.AuthorizeRequest;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v1.gen.DetailRequest;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v1.gen.DownloadRequest;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v1.gen.SearchRequest;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v1.gen.TagRequest;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v1.gen.UploadRequest;
import com.mathworks.webintegration.fileexchange.detail.TagBundle;
import com.mathworks.webintegration.fileexchange.login.AuthenticationToken;
import com.mathworks.webintegration.fileexchange.search.SearchCriteria;
import com.mathworks.webintegration.fileexchange.upload.UploadRequestBundle;

import java.util.Locale;
import java.util.logging.Logger;

class RequestFactory {
    
    private static final Logger log = Logger.getLogger(RequestFactory.class.getName());

    private RequestFactory() {
    }

    /**
     * Copies criteria text, limit, offset, ordering and time frame from the criteria unchanged. A
     * null criteria or token throws NullPointerException here.
     */
    public static SearchRequest getSearchRequest(final SearchCriteria criteria, final AuthenticationToken token) {
        final SearchRequest request = new SearchRequest();

        request.setClientString(DesktopClientProperties.CLIENT_STRING);
        request.setCriteria(criteria.getCriteria());
        request.setLimit(criteria.getLimit());
        request.setLocale(Locale.getDefault().toString());
        request.setOffset(criteria.getOffset());
        request.setOrderBy(criteria.getOrderBy());
        request.setSecurityToken(token.getToken());
        request.setTimeFrame(criteria.getTimeFrame());

        return request;
    }

    /**
     * Carries only the three shared header fields and no payload.
     */
    public static AuthorizeRequest getAuthorizeRequest(final AuthenticationToken token) {
        final AuthorizeRequest request = new AuthorizeRequest();

        request.setClientString(DesktopClientProperties.CLIENT_STRING);
        request.setLocale(Locale.getDefault().toString());
        request.setSecurityToken(token.getToken());
        
        return request;
    }

    /**
     * The submission is identified by uniqueId, which is not checked here.
     */
    public static DetailRequest getDetailRequest(final String uniqueId, final AuthenticationToken token) {
        final DetailRequest request = new DetailRequest();

        request.setClientString(DesktopClientProperties.CLIENT_STRING);
        request.setLocale(Locale.getDefault().toString());
        request.setSecurityToken(token.getToken());
        request.setUniqueId(uniqueId);

        return request;
    }

    /**
     * Built exactly like the detail request, but as a DownloadRequest.
     */
    public static DownloadRequest getDownloadRequest(final String uniqueId, final AuthenticationToken token) {
        final DownloadRequest request = new DownloadRequest();

        request.setClientString(DesktopClientProperties.CLIENT_STRING);
        request.setLocale(Locale.getDefault().toString());
        request.setSecurityToken(token.getToken());
        request.setUniqueId(uniqueId);

        return request;
    }

    /**
     * Maps the bundle field by field, with two conversions: the notification flag becomes an int,
     * and the product list becomes a primitive array.
     */
    public static UploadRequest getUploadRequest(final UploadRequestBundle bundle, final AuthenticationToken token) {
        final UploadRequest request = new UploadRequest();

        request.setClientString(DesktopClientProperties.CLIENT_STRING);
        request.setLocale(Locale.getDefault().toString());
        request.setSecurityToken(token.getToken());
        
        request.setBriefDescription(bundle.getBriefDescription());
        request.setCollaborate(bundle.getCollaborate());
        request.setCreatedUsing(bundle.getCreatedUsing());
        // Encodes the flag as 1 for true and 0 for false.
        if (bundle.getEnableNotification()) {
            request.setEnableNotification(1);
        }
        else {
            request.setEnableNotification(0);
        }
        request.setFullDescription(bundle.getFullDescription());
        request.setInspiredBy(bundle.getInspiredBy());
        request.setOtherRequirements(bundle.getOtherRequirements());
        // Unboxes the product ids in the collection's iteration order. A collection of 3 and 7
        // gives int[]{3, 7}, and an empty one gives a zero-length array. A null element throws
        // NullPointerException on intValue.
        final int[] productIds = new int[bundle.getProductsRequired().size()];
        int i = 0;
        for (Integer productId : bundle.getProductsRequired()) {
        	productIds[i++] = productId.intValue();
        }
        request.setProductsRequired(productIds);
        request.setTags(bundle.getTags());
        request.setTitle(bundle.getTitle());
        request.setUniqueId(bundle.getUniqueId());
        
        return request;
    }

    /**
     * The bundle's id is sent as the request's uniqueId, and its tags are copied as they are.
     */
    public static TagRequest getTagRequest(final TagBundle bundle, final AuthenticationToken token) {
        final TagRequest request = new TagRequest();

        request.setClientString(DesktopClientProperties.CLIENT_STRING);
        request.setLocale(Locale.getDefault().toString());
        request.setSecurityToken(token.getToken());
        request.setTags(bundle.getTags());
        request.setUniqueId(bundle.getId());
        
        return request;
    }
}
