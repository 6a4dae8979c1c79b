/* Stand-in for the support request service client interface. Only the members this project calls. */
package com.mathworks.internal.service_requests.client.v1;

public interface ServiceRequestsClient {
    AuthorizeResponseType authorize(String clientVersion, String srToken, String locale);

    GetPlatformsResponseType getPlatforms(String clientVersion, String locale);

    GetOSResponseType getOS(String platform, String clientVersion, String locale);

    CreateServiceRequestResponseType createServiceRequest(String srToken, ArrayOfAttachments attachments,
                                                          ArrayOfKeyValuePair fields, String locale,
                                                          String clientVersion);
}
