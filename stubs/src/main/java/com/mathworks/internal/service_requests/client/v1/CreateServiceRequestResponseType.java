/* Stand-in for the support request service client's answer to a new request: its request number. */
package com.mathworks.internal.service_requests.client.v1;

public class CreateServiceRequestResponseType extends ResponseType {
    private final String fServiceRequestNumber;

    CreateServiceRequestResponseType(int result, ArrayOfMWMessage messages, String serviceRequestNumber) {
        super(result, messages);
        fServiceRequestNumber = serviceRequestNumber;
    }

    public String getServiceRequestNumber() {
        return fServiceRequestNumber;
    }
}
