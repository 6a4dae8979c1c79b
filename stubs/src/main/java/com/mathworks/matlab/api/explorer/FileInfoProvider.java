/*
 * Stand-in for the host file browser's provider interface: what a plug-in tells about a file and
 * does with it.
 */
package com.mathworks.matlab.api.explorer;

public interface FileInfoProvider {
    boolean isApplicable(FileWithAttributes file);

    FileInfo getFileInfo(FileWithAttributes file);

    boolean canOpen(FileWithAttributes file);

    void open(FileWithAttributes file);

    void open(FileWithAttributes file, Runnable completionHandler);

    boolean canRun(FileWithAttributes file);

    void run(FileWithAttributes file);

    boolean canOpenHelp(FileWithAttributes file);

    void openHelp(FileWithAttributes file);
}
