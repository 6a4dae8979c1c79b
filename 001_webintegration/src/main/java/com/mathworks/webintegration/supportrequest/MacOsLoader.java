/*
 * Fills BackgroundDataLoader's platform and extended OS fields on macOS by running sw_vers through
 * MATLAB's unix function and parsing its output. The command runs on the MATLAB thread, its result
 * is passed to the event thread, and a new thread then parses it and calls the setters. If the
 * call fails or prints nothing, the default OS and the unknown string are stored instead.
 */
package com.mathworks.webintegration.supportrequest;

import com.mathworks.jmi.MatlabException;
import com.mathworks.jmi.MatlabWorker;
import com.mathworks.util.PlatformInfo;

public class MacOsLoader implements OsLoader {

    @Override
    public void loadOsFromMatlab() {
        new MatlabWorker<Object[]>() {

            @Override
            public Object[] runOnMatlabThread() {
                try {
                    // Requests two outputs, the status and the command output;
                    // processCommandOutput reads the command output at index 1.
                    return (Object[]) feval("unix", new Object[]{"sw_vers"}, 2);
                } catch (InterruptedException | MatlabException e) { return null; }
            }

            @Override
            public void runOnAWTEventDispatchThread(final Object[] result) {
                // Parsing and the setters run on a fresh thread rather than on the event dispatch
                // thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        processCommandOutput(result);
                    }
                }).start();

            }

            private void processCommandOutput(Object[] result) {
                if (result == null) {
                    BackgroundDataLoader.setUserPlatform(getDefaultOS());
                    BackgroundDataLoader.setUserExtendedOS(getUnknownValue());
                    return;
                }

                Object commandOutput = result[1];
                if (commandOutput != null && !commandOutput.toString().isEmpty()) {
                    String commandOutputString = commandOutput.toString();
                    BackgroundDataLoader.setUserPlatform(parseOsString(commandOutputString));
                    BackgroundDataLoader.setUserExtendedOS(parseExtendedOsString(commandOutputString));
                } else {
                    BackgroundDataLoader.setUserPlatform(getDefaultOS());
                    BackgroundDataLoader.setUserExtendedOS(getUnknownValue());
                }
            }
        }.start();
    }

    @Override
    public String parseOsString(String commandOutputString) {
        final String productName = "ProductName:";
        // The +1 skips the tab after ProductName:. For output lines ProductName: Mac OS X,
        // ProductVersion: 10.11.6 and BuildVersion: 15G31, the steps below yield Mac OS 10.11.6
        // and then Mac OS 10.11x (El Capitan).
        String result = commandOutputString.substring(commandOutputString.indexOf(productName) + productName.length() + 1);
        result = result.replaceAll("\t", "").replaceAll("\n", " ").replaceAll("ProductVersion:", "");
        result = result.substring(0, result.indexOf("BuildVersion:")).trim();
        result = result.replace("Mac OS X", "Mac OS");
        // Drops the last version component and appends x, so 10.11.6 becomes 10.11x.
        result = result.substring(0, result.lastIndexOf('.')) + "x";

        // 11x is tested before 1x because any string ending in 11x also ends in 1x.
        if (result.endsWith("11x")) {
            result = result.replace("11x", "11x (El Capitan)");

        }else if (result.endsWith("10x")) {
            result = result.replace("10x", "10x (Yosemite)");

        } else if (result.endsWith("9x")) {
            result = result.replace("9x", "9x (Mavericks)");

        } else if (result.endsWith("8x")) {
            result = result.replace("8x", "8x (Mountain Lion)");

        } else if (result.endsWith("7x")) {
            result = result.replace("7x", "7x (Lion)");

        } else if (result.endsWith("6x")) {
            result = result.replace("6x", "6x (Snow Leopard)");

        } else if (result.endsWith("5x")) {
            result = result.replace("5x", "5x (Leopard)");

        } else if (result.endsWith("4x")) {
            result = result.replace("4x", "4x (Tiger)");

        } else if (result.endsWith("3x")) {
            result = result.replace("3x", "3x (Panther)");

        } else if (result.endsWith("2x")) {
            result = result.replace("2x", "2x (Jaguar)");

        } else if (result.endsWith("1x")) {
            result = result.replace("1x", "1x (Puma)");
        }
        return result;
    }

    private static String parseExtendedOsString(final String commandOutputString) {
        final String productName = "ProductName:";
        // Same cut as parseOsString, but keeps the version and build with labels, giving for
        // example Mac OS X Version: 10.11.6 Build: 15G31; the result is not trimmed.
        String result = commandOutputString.substring(commandOutputString.indexOf(productName) + productName.length() + 1);
        result = result.replaceAll("\t", "").replaceAll("\n", " ");
        result = result.replaceAll("ProductVersion:", "Version: ");
        result = result.replaceAll("BuildVersion:", "Build: ");
        return result;
    }

    @Override
    public String getDefaultOS() {
        // Fallback when sw_vers gives nothing: 64-bit Intel, then 32-bit Intel, otherwise the
        // unknown string.
        if (PlatformInfo.isIntelMac64()) {
            return "Maci64 Any";
        } else if (PlatformInfo.isIntelMac()) {
            return "Maci32 Any";
        } else {
            return getUnknownValue();
        }
    }

    @Override
    public String getDefaultPlatform() {
        final String os = getDefaultOS();
        // Only the two Mac defaults end in Any, so Maci64 Any gives Maci64 and the unknown case
        // stays the unknown string.
        if (os.endsWith(" Any")) {
            return os.replace(" Any", "");
        }
        return getUnknownValue();
    }

    private static String getUnknownValue() {
        return SRUtils.getString("supportrequest.unknown");
    }
}
