package com.mathworks.webintegration.fileexchange.ui.tagcloud;

import com.mathworks.webintegration.fileexchange.eventbus.messages.ComponentResizedMessage;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ShowTags;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudEntryClicked;
import com.mathworks.webintegration.fileexchange.eventbus.messages.TagCloudUpdated;

/**
 * The list view of tags, with the messages it receives from the message broker; those it may
 * leave alone do nothing by default.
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
