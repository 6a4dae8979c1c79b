/* Stand-in for the support request service client's key/value field bean. */
package com.mathworks.internal.service_requests.client.v1;

public class KeyValuePair {
    private String fKey;
    private String fValue;

    public String getKey() {
        return fKey;
    }

    public void setKey(String key) {
        fKey = key;
    }

    public String getValue() {
        return fValue;
    }

    public void setValue(String value) {
        fValue = value;
    }
}
