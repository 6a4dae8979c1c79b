package com.mathworks.webintegration.fileexchange.dao.responses;

import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.UntagReturn;

import java.util.logging.Logger;

/**
 * handle the response coming back from the wire with the parsed up entries
 * <p>
 * 
 */
public class UnTagRequestResponse extends AbstractResponse
{
   private static final Logger log = Logger.getLogger(UnTagRequestResponse.class.getName());
   private final String[] tags;

   /**
    * construct an empty tag response
    */
   public UnTagRequestResponse()
   {
      // An empty array stands in for "no tags" in an empty response.
      this.tags = new String[0];
   }

   /**
    * unmarshall the soap response into a java object
    */
   public UnTagRequestResponse(UntagReturn ur)
   {
      // ur and ur.getTags() must be non-null; the item array itself may be null.
      this.tags = ur.getTags().getItem();
   }

   /**
    * returns all of the tags associated with a specific file
    */
   public String[] getTags()
   {
      // A null item array from the server is reported as no tags. The stored array is returned
      // without copying.
      if(this.tags == null)
      {
         return new String[0];
      }
      return this.tags;
   }
}
