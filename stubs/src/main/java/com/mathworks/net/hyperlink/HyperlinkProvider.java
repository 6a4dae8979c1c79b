/*
 * Stand-in for the host's web link provider. Only the members this project calls.
 */
package com.mathworks.net.hyperlink;

public interface HyperlinkProvider {

    String getLicenseCenterLink();
}
