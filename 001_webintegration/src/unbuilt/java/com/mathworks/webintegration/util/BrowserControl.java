/*
 * Opens a URL in an external browser by starting a process. On Windows it hands the quoted URL to
 * rundll32's FileProtocolHandler. Elsewhere it tries each BROWSER_COMMANDS entry in order with the
 * URL appended, and stops at the first process that starts.
 */
package com.mathworks.webintegration.util;

import com.mathworks.util.PlatformInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BrowserControl {
    private static final String[][] BROWSER_COMMANDS = {
         { "firefox" },
         { "mozilla" },
         { "netscape" },
         { "open", "-a", "firefox" }, 
         { "open", "-a", "safari" }, 
         { "opera" },
         { "konqueror" }
     };
     
     private BrowserControl() {
         
     }
     
    public static void displayURL(final String pUrl) 
        throws IOException {
        if (PlatformInfo.isWindows()) {
            final String[] opts = { "rundll32", "url.dll,FileProtocolHandler", "\"" + pUrl + "\"" };
            new ProcessBuilder(opts).start();
        } else {
            for (String[] command : BROWSER_COMMANDS) {
               final List<String> commandList = new ArrayList<String>();
               
               for (String element : command) {
                   commandList.add(element);
               }
               
               commandList.add(pUrl);
               final ProcessBuilder builder = new ProcessBuilder(commandList);
               // Only a failure to start is detected; if no command starts, the method returns
               // without an error.
               try {
                   builder.start();
                   return;
               } catch(IOException e) {
                   //Try the next one
               }
           }
        }
    }
}
