/*
 * Stand-in for the licence framework's view: the dialogs, messages and log of a licence tool.
 * Only the members this project and the licence stand-ins call.
 */
package com.mathworks.vrd.view;

import com.mathworks.instutil.services.ServiceThread;
import com.mathworks.net.hyperlink.HyperlinkProvider;
import com.mathworks.vrd.license.License;
import java.awt.Window;
import java.util.concurrent.ExecutorService;

public interface VRDView {

    /** The user's answer to a confirmation. */
    enum VRDOption { CONFIRM, CANCEL }

    String getRelease();

    int getPasscodeVersion();

    String intlString(String key);

    void logStart(String msg);

    void logInfo(String msg);

    void logWarning(String msg);

    void exit();

    void serviceCallStarted(ServiceThread serviceThread, String title, String msg);

    void serviceCallDone();

    void error(String title, String msg);

    void setViewVisible(boolean visible);

    VRDOption confirm(License license, String title, String text, String confirmLabel, String cancelLabel,
                      boolean scrollable);

    void complete(License license, String title, String text, String closeLabel, boolean showLicense,
                  boolean printable);

    void setParent(Window parent);

    void setClientKey(String key);

    ExecutorService getExecutor();

    HyperlinkProvider getHyperlinkProvider();
}
