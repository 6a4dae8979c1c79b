/* Stand-in for the support request service client's list of key/value fields. */
package com.mathworks.internal.service_requests.client.v1;

import java.util.ArrayList;
import java.util.List;

public class ArrayOfKeyValuePair {
    private final List<KeyValuePair> fItems = new ArrayList<KeyValuePair>();

    public void addItem(KeyValuePair item) {
        fItems.add(item);
    }

    public KeyValuePair[] getItem() {
        return fItems.toArray(new KeyValuePair[0]);
    }
}
