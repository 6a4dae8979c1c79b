/*
 * Stand-in for the host program's command engine. Its root folder is the stand-in install named by
 * the system property "host.root" (default stubs/data/install). Only the members this project calls.
 */
package com.mathworks.jmi;

import com.mathworks.webintegration.util.BrowserControl;
import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Matlab {
    /** The status an eval listener gets when the command failed. */
    public static final int EVAL_FAILED = 1082261504;

    private static final Pattern CD = Pattern.compile("cd\\s+'((?:[^']|'')*)'");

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
     * Runs a command on a background thread and tells the listener its status. The stand-in
     * answers cd '<folder>' (a relative folder is taken from the current one); a folder that does
     * not exist, or any other command, fails.
     */
    public void eval(final String command, final MatlabListener listener) {
        new Thread(new Runnable() {
            public void run() {
                int status = EVAL_FAILED;
                Matcher m = CD.matcher(command.trim());
                if (m.matches()) {
                    File dir = new File(m.group(1).replace("''", "'"));
                    if (!dir.isAbsolute()) {
                        dir = new File(MatlabPath.getCurrentDirectory(), dir.getPath());
                    }
                    if (dir.isDirectory()) {
                        MatlabPath.setCurrentDirectory(dir.getAbsoluteFile());
                        status = 0;
                    }
                }
                if (listener != null) {
                    listener.matlabEvent(new MatlabEvent(status));
                }
            }
        }, "MatlabEval").start();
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
