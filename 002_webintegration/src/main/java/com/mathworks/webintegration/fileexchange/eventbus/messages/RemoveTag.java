/*
 * Wraps one UntagBundle in a final field and hands the same reference back through getBundle.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

import com.mathworks.webintegration.fileexchange.detail.UntagBundle;

public class RemoveTag {
    
   private final UntagBundle bundle;
    
   public RemoveTag(UntagBundle bundle){
      this.bundle = bundle;
   }

public UntagBundle getBundle() {
    return bundle;
}
    
}
