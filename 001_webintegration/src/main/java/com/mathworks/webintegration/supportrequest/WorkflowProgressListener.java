package com.mathworks.webintegration.supportrequest;

/**
 * Serves as a handler class for the SRProgressDialog in cases where the main
 * workflow of the Support Request Dialog needs to be stopped.
 *
 * {@link SubmitSupportRequestWorkflow}
 */
final class WorkflowProgressListener {

    private final SubmitSupportRequestWorkflow fWorkflow;

    WorkflowProgressListener(final SubmitSupportRequestWorkflow aWorkflow) {
        assert aWorkflow != null : "WorkflowProgressListener must be created with non-null " +
                                   "SubmitSupportRequestWorkflow.";
        fWorkflow = aWorkflow;
    }

    /**
     * Stops the associated SubmitSupportRequestWorkflow.
     */
    void stop() {
        // Only sets the stop flag; a ping already running still finishes, but it does not report
        // its result.
        fWorkflow.stop();
    }
}
