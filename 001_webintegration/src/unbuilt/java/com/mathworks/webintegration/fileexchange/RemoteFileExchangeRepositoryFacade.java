/*
 * Contract for the remote connection: login state, search and submission detail. The search method
 * returns nothing, so implementations must deliver the search results by another route.
 */
package com.mathworks.webintegration.fileexchange;

import com.mathworks.webintegration.fileexchange.dao.responses.DetailRequestResponse;
import com.mathworks.webintegration.fileexchange.detail.SubmissionKey;
import com.mathworks.webintegration.fileexchange.search.SearchCriteria;

public interface RemoteFileExchangeRepositoryFacade {

    boolean isLoggedIn();

    void search(SearchCriteria searchCriteria);
    
    DetailRequestResponse detail(SubmissionKey submissionKeyComposite);
}
