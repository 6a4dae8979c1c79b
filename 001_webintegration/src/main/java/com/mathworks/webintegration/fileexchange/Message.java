package com.mathworks.webintegration.fileexchange;

/**
 * A message made of a text, an integer message code and a severity
 *
 */
public interface Message {
    /**
     * Code and severity are plain ints; no range is enforced here.
     */
    public int getCode();
    public String getMessage();
    public int getSeverity();

}
