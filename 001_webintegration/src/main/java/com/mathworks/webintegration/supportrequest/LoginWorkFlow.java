/*
 * Runs a login strategy at most once per instance: the first startWorkFlow call marks the state
 * STARTED and calls authenticate, while later calls, or any call after cancelWorkFlow, return
 * without doing anything.
 */
package com.mathworks.webintegration.supportrequest;

class LoginWorkFlow {

    private enum WorkFlowState {
        NOT_STARTED, STARTED, CANCELLED
    }

    private WorkFlowState fWorkFlowState = WorkFlowState.NOT_STARTED;
    private final LoginStrategy fLoginStrategy;

    LoginWorkFlow(final LoginStrategy loginStrategy) {
        fLoginStrategy = loginStrategy;
    }

    synchronized void startWorkFlow() {
        if (workFlowCancelled() || workFlowStarted()) {
            return;
        }

        setWorkFlowState(WorkFlowState.STARTED);
        // authenticate runs while the lock is held, so a concurrent cancelWorkFlow waits until it
        // returns.
        fLoginStrategy.authenticate();
    }

    synchronized void cancelWorkFlow() {
        setWorkFlowState(WorkFlowState.CANCELLED);
    }

    private synchronized void setWorkFlowState(final WorkFlowState workFlowState) {
        fWorkFlowState = workFlowState;
    }

    private synchronized WorkFlowState getWorkFlowState() {
        return fWorkFlowState;
    }

    private synchronized boolean workFlowStarted() {
        return getWorkFlowState() == WorkFlowState.STARTED;
    }

    private synchronized boolean workFlowCancelled() {
        return getWorkFlowState() == WorkFlowState.CANCELLED;
    }
}
