/* Stand-in for the support request service client's list of attachments. */
package com.mathworks.internal.service_requests.client.v1;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfAttachments {
    private final List<AttachmentFile> fItems = new ArrayList<AttachmentFile>();

    public void addItem(AttachmentFile item) {
        fItems.add(item);
    }

    public AttachmentFile[] getItem() {
        return fItems.toArray(new AttachmentFile[0]);
    }
}
