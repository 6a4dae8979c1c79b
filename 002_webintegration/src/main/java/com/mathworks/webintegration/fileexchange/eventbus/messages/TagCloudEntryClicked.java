package com.mathworks.webintegration.fileexchange.eventbus.messages;

import java.util.logging.Logger;

/**
 * Message object used to notify that a TagCloud Entry was clicked and a search
 * needs to be performed.
 *
 */
public final class TagCloudEntryClicked {
   
   private static final Logger log = Logger.getLogger(TagCloudEntryClicked.class.getName());

   private final String entry;
   
   /**
    * Public Constructor for TagCloudEntryClicked.  The text provided from the
    * TagCloudEntry component will be fortified with quotes.
    * 
    * @param entry  The Base Tag Text that will be fortified.
    */
   public TagCloudEntryClicked(final String entry){
       this.entry = fortify(entry);
   }
   
   /**
    * Getter method for entry.
    * 
    * @return The String provided as the predefined text in this tag cloud entry.
    */
   public String getEntry(){
       return this.entry;
   }
	
   /**
    * A null entry becomes an empty string and blank text becomes an empty string with no quotes
    * added. Otherwise missing quotes are added at each end, so  foo  becomes "foo" and "foo stays
    * "foo".
    */
   private static String fortify(final String entryText) {
      if(entryText == null){
         return "";
      }
      
      String trimmed = entryText.trim();
      if(trimmed.length() == 0){
         return trimmed;
      }
      
      StringBuilder sb = new StringBuilder();
      
      if(!trimmed.startsWith("\"")){
         sb.append('"');
      }
      
      sb.append(trimmed);
      
      if(!trimmed.endsWith("\"")){
         sb.append('"');
      }
      
      return sb.toString();
   }
}
