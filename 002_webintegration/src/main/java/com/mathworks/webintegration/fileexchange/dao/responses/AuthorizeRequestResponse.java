package com.mathworks.webintegration.fileexchange.dao.responses;

import com.mathworks.webintegration.fileexchange.ui.util.StringUtil;

import java.util.logging.Logger;

/**
 * Holder for the authorize (login) request response bundle from the
 * server. The authorId is an empty string for an empty response.
 * <p>
 * 
 */
public class AuthorizeRequestResponse extends AbstractResponse
{
   private static final Logger log = Logger.getLogger(AuthorizeRequestResponse.class.getName());
   private String authorId;

   /**
    * construct an empty response
    */
   public AuthorizeRequestResponse()
   {
      // An empty response carries "" rather than null, so callers can read the author id without a
      // null check.
      this.authorId = "";
   }

   /**
    * construct a response for the given authorId
    * <p>
    * @param  authorId    the author id
    */
   public AuthorizeRequestResponse(final String authorId)
   {
      // StringUtil.fortify is applied to the server value before it is stored.
      this.authorId = StringUtil.fortify(authorId);
   }

   /**
    * Return the author id
    * <p>
    */
   public String getAuthorId()
   {
      return this.authorId;
   }
}
