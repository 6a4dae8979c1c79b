/*
 * Stand-in for the host command engine's completion callback. Only the members this project calls.
 */
package com.mathworks.jmi;

public interface CompletionObserver {

    void completed(int nargout, Object result);
}
