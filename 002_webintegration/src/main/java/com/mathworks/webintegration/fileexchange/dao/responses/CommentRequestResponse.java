/*
 * Converts a returned comment web-service object into a list of Comment objects and keeps them
 * alongside the message stack inherited from the base response. Callers get a fresh copy each
 * time.
 */
package com.mathworks.webintegration.fileexchange.dao.responses;

import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.CommentReturn;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.FXComment;
import com.mathworks.webintegration.fileexchange.detail.Comment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.logging.Logger;

/**
 * handle the response coming back from the wire with the parsed up entries
 * <p>
 * 
 */
public class CommentRequestResponse extends AbstractResponse
{
   private static final Logger log = Logger.getLogger(CommentRequestResponse.class.getName());
   private final Collection<Comment> comments;

   /**
    * default constructor
    */
   public CommentRequestResponse()
   {
      this.comments = new ArrayList<Comment>();
   }

   /**
    * Construct from returned soap type.
    * @param cr returned soap object
    */
   public CommentRequestResponse(final CommentReturn cr)
   {
      this.comments = new LinkedList<Comment>();

      // Any exception while reading the returned object, such as a null comments wrapper, is
      // logged at fine level and leaves the list holding whatever was converted so far.
      try
      {
         if (cr != null)
         {
            final FXComment[] returnedComments = cr.getComments().getItem();

            if(returnedComments != null && returnedComments.length > 0)
            {
               for(FXComment fxc : returnedComments)
               {
                  // Null items in the returned array are skipped.
                  if(fxc != null)
                  {
                     this.comments.add(new Comment(fxc));
                  }
               }
            }
         }
      }
      catch(Exception e)
      {
         log.fine("Data retrieval exception" + e.getMessage());
      }
   }


   /**
    * accessor method to retrieve comments
    * <p>
    */
   public Collection<Comment> getComments()
   {
      // Copies the list, so changes made by the caller don't touch this response's list.
      return new ArrayList<Comment>(this.comments);
   }
}
