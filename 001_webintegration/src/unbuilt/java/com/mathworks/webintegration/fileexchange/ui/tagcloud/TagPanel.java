package com.mathworks.webintegration.fileexchange.ui.tagcloud;

/**
 * Just a marker interface, giving the tag list panel (a scroll pane) and the tag cloud panel a common type.
 */
public interface TagPanel {
}
