package com.mathworks.webintegration.fileexchange.ui.tagcloud;

import com.mathworks.webintegration.fileexchange.eventbus.messages.ComponentResizedMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ShowTags;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudEntryClicked;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudUpdated;

/**
 * Marker type for the list view of tags.
 */
public interface TagListPanel extends TagPanel {
    void receive(TagCloudUpdated event);

    default void receive(ComponentResizedMessage event) {
    }

    default void receive(TagCloudEntryClicked event) {
    }

    default void receive(ShowTags event) {
    }
}
