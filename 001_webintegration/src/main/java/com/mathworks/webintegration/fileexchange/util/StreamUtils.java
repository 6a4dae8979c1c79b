/*
 * Closes input streams, zip files and output streams while swallowing any IOException, so callers
 * can release resources in finally blocks without a nested try.
 */
package com.mathworks.webintegration.fileexchange.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Logger;
import java.util.zip.ZipFile;

/**
 * Helpers that close resources quietly, logging any failure.
 */
public class StreamUtils {
    
    private final static Logger log = Logger.getLogger(StreamUtils.class.getName());
        
    public static void attemptClose(final InputStream i) {
        // A null argument is ignored, letting callers pass a resource that was never opened.
        if(i != null) {
            try {
                i.close();
            }
            catch(IOException ex) {
                // Logged at FINE, which the default logging level of INFO does not show.
                log.fine("Unable to close input stream " + ex.getMessage());
            }
        }
    }
    
    public static void attemptClose(final ZipFile z) {
        if(z != null) {
            try {
                z.close();
            }
            catch(IOException ex) {
                log.fine("Unable to close ZipFile " + ex.getMessage());
            }
        }
    }
    
    public static void attemptClose(final OutputStream o) {
        if(o != null) {
            try {
                o.close();
            }
            catch(IOException ex) {
                log.fine("Unable to close out stream " + ex.getMessage());
            }
        }
    }
    
    /**
     * Private so the class holds only static helpers and is never instantiated.
     */
    private StreamUtils() { }
}
