/*
 * Stand-in for the host command engine's call interface. It answers the commands the project sends
 * from the stand-in install (Matlab.matlabRoot(): products.txt, license_number.txt) or the real
 * OS: "ver -support", "version", "version -java", "license", "unix" (run by /bin/sh) and
 * "system_dependent getos / getwinsys".
 */
package com.mathworks.jmi;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class MatlabMCR {

    /** Runs the command on a worker thread and reports status 0 and its result, or 1 and the error text. */
    public void feval(final String command, final Object[] args, final int nargout, final CompletionObserver observer) {
        Thread thread = new Thread(() -> {
            try {
                Object result = answer(command, args, nargout);
                observer.completed(0, result);
            } catch (Exception e) {
                observer.completed(1, e.getMessage());
            }
        }, "MatlabMCR");
        thread.setDaemon(true);
        thread.start();
    }

    private static List<String[]> products() throws MatlabException {
        List<String[]> products = new ArrayList<String[]>();
        try {
            for (String line : Files.readAllLines(Paths.get(Matlab.matlabRoot(), "products.txt"))) {
                if (!line.isBlank()) {
                    products.add(line.split("\\|"));
                }
            }
        } catch (IOException e) {
            throw new MatlabException("No installed products: " + e.getMessage());
        }
        return products;
    }

    private static String licenseNumber() throws MatlabException {
        try {
            return Files.readString(Paths.get(Matlab.matlabRoot(), "license_number.txt")).trim();
        } catch (IOException e) {
            throw new MatlabException("No license number: " + e.getMessage());
        }
    }

    static Object answer(String command, Object[] args, int nargout) throws InterruptedException, MatlabException {
        String arg = args.length > 0 ? String.valueOf(args[0]) : "";
        switch (command) {
            case "ver": {
                String license = licenseNumber();
                List<Object> list = new ArrayList<Object>();
                for (String[] p : products()) {
                    list.add(new Object[] {p[1], p[2], "(" + p[3] + ")", p[4], new Object[] {license}});
                }
                return new Object[] {Matlab.matlabRoot(), list.toArray()};
            }
            case "version":
                if ("-java".equals(arg)) {
                    return "Java " + System.getProperty("java.version") + " with " + System.getProperty("java.vendor")
                            + " " + System.getProperty("java.vm.name");
                }
                String[] core = products().get(0);
                return core[2] + " (" + core[3] + ")";
            case "license":
                return licenseNumber();
            case "unix":
                return unix(arg);
            case "system_dependent":
                if ("getos".equals(arg)) {
                    return osName();
                }
                if ("getwinsys".equals(arg)) {
                    return System.getProperty("os.name") + " " + System.getProperty("os.version");
                }
                break;
            default:
                break;
        }
        throw new MatlabException("Undefined function or command: " + command + " " + arg);
    }

    private static Object[] unix(String commandLine) throws InterruptedException, MatlabException {
        try {
            Process process = new ProcessBuilder("/bin/sh", "-c", commandLine).redirectErrorStream(true).start();
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            return new Object[] {(double) process.waitFor(), output};
        } catch (IOException e) {
            throw new MatlabException(e.getMessage());
        }
    }

    /** The OS's own name for itself: PRETTY_NAME of /etc/os-release where there is one. */
    private static String osName() {
        Path release = Paths.get("/etc/os-release");
        try {
            for (String line : Files.readAllLines(release)) {
                if (line.startsWith("PRETTY_NAME=")) {
                    return line.substring(12).replace("\"", "");
                }
            }
        } catch (IOException e) {
            // no os-release: use the JVM's view
        }
        return System.getProperty("os.name") + " " + System.getProperty("os.version");
    }
}
