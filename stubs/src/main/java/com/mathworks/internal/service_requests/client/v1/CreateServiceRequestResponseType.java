/* Stand-in for the support request service client's answer to a new request: result and messages. */
package com.mathworks.internal.service_requests.client.v1;

public class CreateServiceRequestResponseType extends ResponseType {
    CreateServiceRequestResponseType(int result, ArrayOfMWMessage messages) {
        super(result, messages);
    }
}
