package com.mathworks.webintegration.fileexchange.ui.tagcloud;

/**
 * Marker type for the cloud view of tags.
 */
public interface TagCloudPanel extends TagPanel {
}
