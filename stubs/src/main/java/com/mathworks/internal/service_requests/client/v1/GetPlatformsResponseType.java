/* Stand-in for the support request service client's answer with the platform list. */
package com.mathworks.internal.service_requests.client.v1;

public class GetPlatformsResponseType extends ResponseType {
    private final ArrayOfString fPlatforms;

    GetPlatformsResponseType(int result, ArrayOfMWMessage messages, ArrayOfString platforms) {
        super(result, messages);
        fPlatforms = platforms;
    }

    public ArrayOfString getPlatforms() {
        return fPlatforms;
    }
}
