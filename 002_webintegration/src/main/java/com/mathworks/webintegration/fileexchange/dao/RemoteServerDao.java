package com.mathworks.webintegration.fileexchange.dao;

import com.mathworks.webintegration.fileexchange.dao.responses.AuthorizeRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.CommentRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.DetailRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.DownloadRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.RateRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.SearchRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.TagRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.UnTagRequestResponse;
import com.mathworks.webintegration.fileexchange.dao.responses.UploadRequestResponse;
import com.mathworks.webintegration.fileexchange.detail.EngagementBundle;
import com.mathworks.webintegration.fileexchange.detail.UntagBundle;
import com.mathworks.webintegration.fileexchange.login.AuthenticationToken;
import com.mathworks.webintegration.fileexchange.search.SearchCriteria;
import com.mathworks.webintegration.fileexchange.upload.UploadRequestBundle;

/**
 * An interface to enable interation with the MathWorks file exchange database
 * server
 * <p>
 * 
 */
public interface RemoteServerDao
{

   /**
    * authorize the user with the given credentials against the webservice
    */
   public AuthorizeRequestResponse authorize(AuthenticationToken authToken);

   /**
    * search the MathWorks File Exchange database
    */
   public SearchRequestResponse search(SearchCriteria searchCriteria, AuthenticationToken authToken);

   /**
    * retrieve file details from Matlab File Exchange
    */
   public DetailRequestResponse detail(String id, AuthenticationToken authToken);


   /**
    * download a file or group of files from the MATLAB file exchange
    */
   public DownloadRequestResponse download(final String id, AuthenticationToken authToken);

   /**
    * upload a file to the MATLAB file exchange
    */
   public UploadRequestResponse upload(final UploadRequestBundle requestBundle, AuthenticationToken authToken);

   /**
    * assigns a rating to the identified file.
    */
   public RateRequestResponse rate(EngagementBundle rating, AuthenticationToken authToken);

   /**
   * add a tag to an MATLAB file exchange file
   */
   public TagRequestResponse tag(final EngagementBundle tagBundle, AuthenticationToken authToken);

   /**
    * comment on a file at the MATLAB file exchange
    */
   public CommentRequestResponse comment(EngagementBundle bundle, AuthenticationToken authToken);

   /**
    * untag a MATLAB file exchange file for a user
    */
   public UnTagRequestResponse untag(UntagBundle tagBundle, AuthenticationToken authToken);
}
