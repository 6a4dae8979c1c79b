package com.mathworks.webintegration.fileexchange.ui.tagcloud;

import com.mathworks.webintegration.fileexchange.eventbus.messages.ShowTags;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudUpdated;

/**
 * The cloud view of tags, with the messages it receives from the message broker.
 */
public interface TagCloudPanel extends TagPanel {
    void receive(TagCloudUpdated event);

    void receive(ShowTags event);
}
