/*
 * Stand-in for the host program's command engine. Its root folder is the stand-in install named by
 * the system property "host.root" (default stubs/data/install). Only the members this project calls.
 */
package com.mathworks.jmi;

import com.mathworks.webintegration.util.BrowserControl;
import java.io.File;
import java.io.IOException;

public class Matlab {

    public static String matlabRoot() {
        return new File(System.getProperty("host.root", "stubs/data/install")).getAbsolutePath();
    }

    public static boolean isMatlabAvailable() {
        return true;
    }

    public static boolean isDMLWorkerMode() {
        return false;
    }

    /**
     * Runs a command as the host's command line would and prints what it prints. Answered here:
     * web(url, '-browser') hands the URL to the browser; feature('launch_activation', ...) is
     * refused, as this host has no licence activation.
     */
    public void fevalConsoleOutput(String function, Object[] args, int nargout, CompletionObserver observer) {
        if ("web".equals(function) && args.length > 1 && "-browser".equals(args[args.length - 1])) {
            try {
                BrowserControl.displayURL(String.valueOf(args[0]));
            } catch (IOException e) {
                System.out.println("web: " + e.getMessage());
            }
        } else if ("feature".equals(function) && args.length > 0 && "launch_activation".equals(args[0])) {
            System.out.println("feature('launch_activation'): activation refused: the licence server"
                    + " stand-in does not activate licences.");
        } else {
            System.out.println(function + ": not available in this host.");
        }
        if (observer != null) {
            observer.completed(nargout, null);
        }
    }
}
