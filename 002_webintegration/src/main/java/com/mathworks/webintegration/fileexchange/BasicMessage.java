/*
 * Immutable Message carrying a numeric code, text and severity. The text-only constructor fills
 * code and severity with -1.
 */
package com.mathworks.webintegration.fileexchange;

import java.util.logging.Logger;

public class BasicMessage implements Message {
  private static final Logger log = Logger.getLogger(BasicMessage.class.getName());
    
  private final int code;
  private final String message;
  private final int severity;
  
  public BasicMessage (int code, String message, int severity) {

    this.code=code;
    this.message=message;
    this.severity=severity;
  }
  
  public BasicMessage (String message) {
    this(-1,message,-1);
  }
  

  public int getCode() {
    return this.code;
  }

   public String getMessage() {
    return this.message;
  }

   public int getSeverity() {
    return this.severity;
  }
   
   /**
    * For new BasicMessage("x") this yields "Code: -1", then "\n Severity: -1", then "\n Message:
    * x"; each label after the first starts with a space.
    */
   public String toString () {
     StringBuffer result = new StringBuffer();
     result.append("Code: ");
     result.append(this.code);
     result.append("\n");
     result.append(" Severity: ");
     result.append(this.severity);
     result.append("\n");
     result.append(" Message: ");
     result.append(this.message);
     return result.toString();
  }
 
}
