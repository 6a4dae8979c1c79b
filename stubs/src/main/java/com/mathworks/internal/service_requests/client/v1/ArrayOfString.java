/* Stand-in for the support request service client's list of strings. */
package com.mathworks.internal.service_requests.client.v1;

public class ArrayOfString {
    private final String[] fItems;

    ArrayOfString(String[] items) {
        fItems = items;
    }

    public String[] getItem() {
        return fItems;
    }
}
