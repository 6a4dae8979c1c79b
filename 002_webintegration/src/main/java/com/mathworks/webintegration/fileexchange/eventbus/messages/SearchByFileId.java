package com.mathworks.webintegration.fileexchange.eventbus.messages;

import java.util.logging.Logger;

/**
 * Message object used to request a search by file id.
 *
 */
public final class SearchByFileId {
   
   /**
    * Logger is named after TagCloudEntryClicked, not this class.
    */
   private static final Logger log = Logger.getLogger(TagCloudEntryClicked.class.getName());

   private final String fileId;
   
   /**
    * Public Constructor for SearchByFileId.
    * 
    * @param fileId  The id of the file to search for.
    */
   public SearchByFileId(final String fileId){
       // The id is stored as given, without trimming or quoting.
       this.fileId = fileId;
       
   }

    public String getFileId() {
        return fileId;
    }
	
   
}
