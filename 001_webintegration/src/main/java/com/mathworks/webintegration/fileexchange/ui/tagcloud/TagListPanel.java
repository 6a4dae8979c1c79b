package com.mathworks.webintegration.fileexchange.ui.tagcloud;

/**
 * Marker type for the list view of tags.
 */
public interface TagListPanel extends TagPanel {
}
