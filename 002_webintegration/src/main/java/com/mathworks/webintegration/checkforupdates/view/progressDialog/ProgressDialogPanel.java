package com.mathworks.webintegration.checkforupdates.view.progressDialog;

/**
 * The progress shown while an update check runs, and the messages that report how it ended.
 */
public interface ProgressDialogPanel {

    void displayProgressDialog();

    void displayProductListRetrievalFailed();

    void displayWebServiceCallFailed();

    void displayInterruptedMessage();

    void displayDisabledWarning();
}
