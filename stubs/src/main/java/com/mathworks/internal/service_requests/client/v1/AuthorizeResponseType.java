/* Stand-in for the support request service client's answer to authorize. */
package com.mathworks.internal.service_requests.client.v1;

public class AuthorizeResponseType extends ResponseType {
    AuthorizeResponseType(int result, ArrayOfMWMessage messages) {
        super(result, messages);
    }
}
