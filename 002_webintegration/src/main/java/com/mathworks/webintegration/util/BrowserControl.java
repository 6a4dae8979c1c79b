package com.mathworks.webintegration.util;

import com.mathworks.util.PlatformInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Simple, cross-platform API for invoking applications.
 */
public class BrowserControl {
  /**
   * Tried in this order on non-Windows systems; the first entry whose process starts wins. Each
   * entry is the command prefix, and the URL is appended as the last argument.
   */
  private static final String[][] BROWSER_COMMANDS = new String[][] {
    { "firefox" }, { "mozilla" }, { "netscape" },
    { "open", "-a", "safari" }, // Mac
    { "opera" }, { "konqueror" }
  };

  /*
   * Prevent instantiation.
   */
  private BrowserControl() {
  }

  /**
   * Given a fully qualified, syntactically-correct URL, display it
   * in a web browser. On Windows the system URL handler is used; elsewhere
   * the first browser from the list that can be started is used.
   * @param url String
   * @throws IOException The browser could not be launched on Windows.
   */
  public static void displayURL(String url) throws IOException {
    if (PlatformInfo.isWindows()) {
      // The URL is wrapped in quotes before being passed as one argument to rundll32.
      String[] launchCommand = new String[] { "rundll32", "url.dll,FileProtocolHandler", "\"" + url + "\"" };
      ProcessBuilder pb = new ProcessBuilder(launchCommand);
      pb.start();
    } else {
      boolean foundBrowser = false;
      for (int i = 0; i < BROWSER_COMMANDS.length && !foundBrowser; i++) {
        String[] initialCommand = BROWSER_COMMANDS[i];
        List<String> command = new ArrayList<String>();
        for (String cmdPart : initialCommand) {
          command.add(cmdPart);
        }
        
        command.add(url);
        ProcessBuilder pb = new ProcessBuilder(command);
        // Set before start so a successful launch ends the loop; an IOException resets it and the
        // next entry is tried. If none start, the method returns without throwing.
        foundBrowser = true;
        try {
          pb.start();
        }
        catch (IOException e) {
          foundBrowser = false;
        }
      }
    }
  }

}
