package com.mathworks.webintegration.fileexchange.dao.responses;

import com.mathworks.webintegration.fileexchange.Message;

import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Logger;

/**
 * A convenience wrapper for the three request suite of asynchronous requests for
 * Rate/Comment/Tag.
 * <p>
 * 
 */
public class TagRateCommentRequestResponse extends AbstractResponse
{
   private static final Logger log = Logger.getLogger(TagRateCommentRequestResponse.class.getName());

   private final Collection<Message> allMessages;
   private TagRequestResponse tagResp;
   private RateRequestResponse rateResp;
   private CommentRequestResponse commentResp;


   /**
    * default constructor
    */
   public TagRateCommentRequestResponse()
   {
      allMessages = new ArrayList<Message>();
   }

   /**
    * @return  the tagResp
    */
   public TagRequestResponse getTagResp()
   {
      return this.tagResp;
   }


   /**
    * @param  tagResp  the tagResp to set
    */
   public void setTagResp(final TagRequestResponse tagResp)
   {
      // Each sub-response can be set only once. Later calls are ignored so their messages are not
      // added to allMessages twice.
      if (this.tagResp == null)
      {
         this.tagResp = tagResp;
         if (this.tagResp != null)
         {
            // Messages are copied at set time; pushes onto tagResp afterwards are not reflected
            // here.
            this.allMessages.addAll(this.tagResp.getMessages());
         }
      }
   }


   /**
    * @return  the rateResp
    */
   public RateRequestResponse getRateResp()
   {
      return this.rateResp;
   }


   /**
    * @param  rateResp  the rateResp to set
    */
   public void setRateResp(final RateRequestResponse rateResp)
   {
      if (this.rateResp == null)
      {
         this.rateResp = rateResp;
         if (this.rateResp != null)
         {
            this.allMessages.addAll(this.rateResp.getMessages());
         }
      }
   }

   /**
    * @return  the commentResp
    */
   public CommentRequestResponse getCommentResp()
   {
      return this.commentResp;
   }


   /**
    * @param  commentResp  the commentResp to set
    */
   public void setCommentResp(final CommentRequestResponse commentResp)
   {
      if (this.commentResp == null)
      {
         this.commentResp = commentResp;
         if (this.commentResp != null)
         {
            this.allMessages.addAll(this.commentResp.getMessages());
         }
      }
   }
   
   public Collection<Message> getAllMessages()
   {
      // Returns the live list, not a copy, so callers can modify the aggregated messages. Order
      // follows the order in which the setters were called.
      return this.allMessages;
   }
}
