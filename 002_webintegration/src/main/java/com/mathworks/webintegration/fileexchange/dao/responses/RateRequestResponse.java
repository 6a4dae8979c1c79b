package com.mathworks.webintegration.fileexchange.dao.responses;

import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.RateReturn;

import java.util.logging.Logger;

/**
 * handle the response coming back from the wire with the parsed up entries
 * <p>
 * 
 */
public class RateRequestResponse extends AbstractResponse
{
   private static final Logger log = Logger.getLogger(RateRequestResponse.class.getName());
   private final Double rating;

   /**
    * constructor to make empty response
    */
   public RateRequestResponse()
   {
      // 0.0 stands in for "no rating" in an empty response.
      this.rating = 0.0;
   }

   /**
    * unmarshall the soap response into a java object
    */
   public RateRequestResponse(RateReturn rr)
   {
      // The returned rating is widened to double. rr must be non-null.
      rating = new Float(rr.getRating()).doubleValue();
   }

   /**
    * returns the rating of the corresponding file
    */
   public Double getRating()
   {
      return this.rating;
   }
}
