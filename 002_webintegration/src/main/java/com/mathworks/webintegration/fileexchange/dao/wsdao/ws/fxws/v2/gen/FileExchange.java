/*
 * Declares the SOAP endpoint as a JAX-WS service interface with nine operations, each taking one
 * request bean under the element name request and answering with a return bean under the name
 * return. JAX-WS builds client proxies from such an interface, and the bean classes in this
 * package are what JAXB maps to and from the XML.
 */
package com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen;

import javax.activation.DataHandler;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlMimeType;

/**
 * The File Exchange SOAP service (document/literal): one operation per request, each answering
 * with a return bean whose result is 0 on success, otherwise its messages say why.
 */
@WebService(name = "FileExchange", targetNamespace = FileExchange.NAMESPACE)
public interface FileExchange {
    String NAMESPACE = "urn:fxws:v2";

    @WebMethod
    @WebResult(name = "return")
    AuthorizeReturn authorize(@WebParam(name = "request") AuthorizeRequest request);

    @WebMethod
    @WebResult(name = "return")
    SearchReturn search(@WebParam(name = "request") SearchRequest request);

    @WebMethod
    @WebResult(name = "return")
    DetailReturn detail(@WebParam(name = "request") DetailRequest request);

    @WebMethod
    @WebResult(name = "return")
    DownloadReturn download(@WebParam(name = "request") DownloadRequest request);

    /**
     * The only operation with parameters beyond the request: thumbnail and file are DataHandler
     * values marked application/octet-stream, so their bytes are bound as binary content rather
     * than text.
     */
    @WebMethod
    @WebResult(name = "return")
    UploadReturn upload(@WebParam(name = "request") UploadRequest request,
            @WebParam(name = "thumbnail") @XmlMimeType("application/octet-stream") DataHandler thumbnail,
            @WebParam(name = "file") @XmlMimeType("application/octet-stream") DataHandler file);

    @WebMethod
    @WebResult(name = "return")
    TagReturn tag(@WebParam(name = "request") TagRequest request);

    @WebMethod
    @WebResult(name = "return")
    UntagReturn untag(@WebParam(name = "request") UntagRequest request);

    @WebMethod
    @WebResult(name = "return")
    RateReturn rate(@WebParam(name = "request") RateRequest request);

    @WebMethod
    @WebResult(name = "return")
    CommentReturn comment(@WebParam(name = "request") CommentRequest request);
}
