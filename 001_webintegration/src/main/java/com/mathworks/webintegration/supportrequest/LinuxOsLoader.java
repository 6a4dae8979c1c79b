/*
 * Works out the Linux OS description for a support request. When MATLAB is available,
 * loadOsFromMatlab asks for system_dependent getos, and the observer reports that text as the
 * extended OS. It then runs cat /etc/issue through MATLAB and reduces the output to a distribution
 * and major version, e.g. Debian 5.x, which becomes the user platform. A failure at either step
 * falls back to the unknown text or the default OS string.
 */
package com.mathworks.webintegration.supportrequest;

import com.mathworks.jmi.CompletionObserver;
import com.mathworks.jmi.MatlabException;
import com.mathworks.jmi.MatlabMCR;
import com.mathworks.jmi.MatlabWorker;
import com.mathworks.util.PlatformInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinuxOsLoader implements OsLoader {
    @Override
    public void loadOsFromMatlab() {
        // The call returns at once; the observer receives the result later.
        new MatlabMCR().feval("system_dependent", new Object[]{"getos"}, 1, new LinuxGetOsObserver());
    }

    /**
     * The completion observer for the getos command in MATLAB
     */
    private class LinuxGetOsObserver implements CompletionObserver {
        public void completed(int i, Object o) {
            String extended = null;
            // Only a zero completion code with a non-empty result is used; anything else reports
            // the unknown text.
            if ((i == 0) && (o != null) && (!o.toString().isEmpty())) {
                extended = o.toString();
            } else {
                extended = SRUtils.getString("supportrequest.unknown");
            }

            // The extended OS is reported first, before the /etc/issue query even starts.
            BackgroundDataLoader.setUserExtendedOS(extended);

            // Open a new MatlabWorker thread and load the values.
            new MatlabWorker<Object[]>() {
                public Object[] runOnMatlabThread() throws Exception {
                    Object[] output = null;

                    try {
                        // unix returns a status and the command output; asking for two outputs
                        // puts the text in element 1.
                        output = (Object[]) feval("unix", new Object[]{"cat /etc/issue"}, 2);
                    } catch (InterruptedException interruptedException) {
                        output = null;
                    } catch (MatlabException matlabException) {
                        output = null;
                    }

                    return output;
                }

                public void runOnAWTEventDispatchThread(final Object[] result) {
                    new Thread(new Runnable() {
                        public void run() {
                            processCommandOutput(result);
                        }
                    }).start();
                }

                private void processCommandOutput(Object[] output) {
                    if (output == null) {
                        BackgroundDataLoader.setUserPlatform(getDefaultOS());
                        return;
                    }

                    Object value = output[1];
                    // An empty /etc/issue is treated like a failed command.
                    if ((value == null) || (value.toString().isEmpty())) {
                        BackgroundDataLoader.setUserPlatform(getDefaultOS());
                        return;

                    }

                    String os = value.toString();
                    BackgroundDataLoader.setUserPlatform(parseOsString(os));

                }
            }.start();

        }
    }

    @Override
    public String parseOsString(String osString) {
        // Needed because . in the patterns below does not match line breaks, so a multi-line issue
        // file would otherwise never match.
        osString = osString.replaceAll("\n", " "); // Set multiple lines to a single line for parsing

        String os = "Linux";
        // Greedy groups split at the last "Linux". For example, "Debian GNU/Linux 5.0\n" becomes
        // "Debian GNU/Linux 5.0 ", giving distribution "Debian GNU/" and version " 5.0 ", which
        // are corrected to "Debian 5.x". Text without "Linux" gives the default.
        Matcher osMatcher = Pattern.compile("^(.*)" + os + "(.*)$").matcher(osString);
        if (osMatcher.matches()) {
            String distribution = osMatcher.group(1);
            String version = osMatcher.group(2);
            String correctedDistribution = getCorrectedDistribution(distribution);
            String correctedVersion = getCorrectedVersion(version);

            // An unrecognized distribution yields the default OS even when a version was found; a
            // version without a dot still passes, as "Any".
            if (!correctedDistribution.isEmpty() && !correctedVersion.isEmpty()) {
                return correctedDistribution + " " + correctedVersion;
            }
        }

        // if the matcher fails to find any matches
        return getDefaultOS();
    }

    private static String getCorrectedDistribution(String distributionString) {
        LinuxDistribution[] linuxDistributions = LinuxDistribution.values();
        for (LinuxDistribution linuxDistribution : linuxDistributions) {
            String checkedDistribution = linuxDistribution.getDistributionString();
            // The first name in declaration order that starts the text wins, so text beginning
            // "Fedora Core" already matches FEDORA; the match is case-sensitive.
            if (Pattern.compile("^" + checkedDistribution + "(.*)$").matcher(distributionString).matches()) {
                return checkedDistribution;
            }
        }

        return "";
    }

    private static String getCorrectedVersion(String versionString) {
        // Keeps everything before the last dot and appends .x: " 5.0 " gives "5.x" and "10.04.1"
        // gives "10.04.x". Text with no dot gives "Any".
        Matcher versionMatcher = Pattern.compile("^(.*)[.](.*)$").matcher(versionString);
        if (versionMatcher.matches()) {
            String corrected = versionMatcher.group(1).trim();
            corrected = corrected + ".x";

            return corrected;
        }

        return "Any";
    }

    @Override
    public String getDefaultOS() {
        String defaultPlatform = "Linux";
        // Yields "Linux 64-bit Any" on 64-bit Linux, and "Linux Any" otherwise.
        if (PlatformInfo.isLinux64()) {
            defaultPlatform = defaultPlatform + " 64-bit";
        }
        defaultPlatform += " Any"; // The final default
        return defaultPlatform;
    }

    @Override
    public String getDefaultPlatform() {
        // Drops the " Any" suffix, so "Linux 64-bit Any" becomes "Linux 64-bit".
        return getDefaultOS().replace(" Any", "");
    }
}
