/* Stand-in for the host's check whether a web service can be reached. Only the members this project calls. */
package com.mathworks.mlwidgets.html;

public interface WebReachableStrategy {
    boolean isOffline();
}
