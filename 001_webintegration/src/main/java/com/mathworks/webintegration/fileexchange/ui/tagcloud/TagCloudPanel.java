package com.mathworks.webintegration.fileexchange.ui.tagcloud;

import com.mathworks.webintegration.fileexchange.eventbus.messages.ShowTags;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudUpdated;

/**
 * Marker type for the cloud view of tags.
 */
public interface TagCloudPanel extends TagPanel {
    void receive(TagCloudUpdated event);

    void receive(ShowTags event);
}
