/* Stand-in for the host command engine's callback for a finished command: status 0 on success and the result. */
package com.mathworks.jmi;

public interface CompletionObserver {
    void completed(int status, Object result);
}
