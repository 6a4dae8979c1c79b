/*
 * Contract for the remote server operations: authorize, search, detail, download, upload and tag.
 * Each takes an AuthenticationToken and returns a typed response that extends AbstractResponse, so
 * every result also carries a message stack.
 */
package com.mathworks.webintegration.fileexchange.dao;

import com.mathworks.webintegration.fileexchange.dao.responses.AuthorizeRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.DetailRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.DownloadRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.SearchRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.TagRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.UploadRequestResponse;
import com.mathworks.webintegration.fileexchange.detail.TagBundle;
import com.mathworks.webintegration.fileexchange.login.AuthenticationToken;
import com.mathworks.webintegration.fileexchange.search.SearchCriteria;
import com.mathworks.webintegration.fileexchange.upload.UploadRequestBundle;

public interface RemoteServerDao {

    AuthorizeRequestResponse authorize(AuthenticationToken token);

    /**
     * Search results and tag cloud entries come back together in one SearchRequestResponse.
     */
    SearchRequestResponse search(SearchCriteria searchCriteria, AuthenticationToken token);

    DetailRequestResponse detail(String id, AuthenticationToken token);

    DownloadRequestResponse download(String id, AuthenticationToken token);

    UploadRequestResponse upload(UploadRequestBundle uploadRequestBundle, AuthenticationToken token);

    /**
     * The response exposes the resulting tags as a string array.
     */
    TagRequestResponse tag(TagBundle tagBundle, AuthenticationToken token);
}
