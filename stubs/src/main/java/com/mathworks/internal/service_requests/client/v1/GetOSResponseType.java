/* Stand-in for the support request service client's answer with one platform's OS list. */
package com.mathworks.internal.service_requests.client.v1;

public class GetOSResponseType extends ResponseType {
    private final ArrayOfString fOslist;

    GetOSResponseType(int result, ArrayOfMWMessage messages, ArrayOfString oslist) {
        super(result, messages);
        fOslist = oslist;
    }

    public ArrayOfString getOslist() {
        return fOslist;
    }
}
