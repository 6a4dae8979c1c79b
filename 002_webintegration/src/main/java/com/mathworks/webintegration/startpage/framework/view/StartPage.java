package com.mathworks.webintegration.startpage.framework.view;

import com.mathworks.mwswing.MJDialog;
import com.mathworks.webintegration.startpage.framework.StartPageModel;

import java.awt.Frame;

/**
 * The start the host calls: builds the start page for the installed products and shows it.
 */
public final class StartPage {

    private StartPage() {
    }

    /**
     * Builds the model, the page and its dialog owned by the host's frame, and shows it. Call on
     * the event dispatch thread.
     */
    public static MJDialog show(Frame frame) {
        // A fresh model on every call picks up the current products and preference. Panel and
        // dialog share this one model.
        StartPageModel model = new StartPageModel();
        StartPageDialog dialog = new StartPageDialog(frame, new StartPagePanel(model), model);
        dialog.setVisible(true);
        return dialog;
    }
}
