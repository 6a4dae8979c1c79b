/* Stand-in for the host's preference-change listener. */
package com.mathworks.services;

public interface PrefListener {
    void prefChanged(PrefEvent event);
}
