/*
 * Declares one callback, subscribe, that tag panel implementations provide.
 */
package com.mathworks.webintegration.fileexchange.ui.tagcloud;

public interface TagPanel {
    void subscribe();
}
