package com.mathworks.webintegration.supportrequest;

/**
 *  Interface describing communication with the parent dialog when
 *  the process of getting user authorization is restarted.
 */
public interface RestartWorkflowListener {

        /**
         * Notifies parent container, that we need to restart
         * entire work flow.
         */
        public void restartWorkflow();
}
