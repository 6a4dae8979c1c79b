package com.mathworks.webintegration.fileexchange.eventbus.messages;

/**
 * 
 * Message object used notify to highlight the download button
 * Usage: MessageBroker.notify(new HighlightDownloadButton(true));
 * 
 */
public class HighlightDownloadButton {
   
   private boolean highlight = false;
   
   /**
    * false asks subscribers to remove the highlight.
    */
   public HighlightDownloadButton(boolean highlight) {
      this.highlight = highlight;
   }

   public boolean isHighlight() {
      return highlight;
   }
}
