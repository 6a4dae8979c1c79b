/*
 * Wraps a SOAP web service client for one endpoint. bindToWebServiceNow reads the service
 * description from endpoint + "?wsdl" on the calling thread, creates an MTOM-enabled port and
 * points its request context at the endpoint with connect and request timeouts. If binding fails,
 * the error is logged at FINE and the port stays null, which isConnected reports. Each operation
 * forwards its request to the port and catches every exception, logging a warning and returning
 * null. An unconnected client's calls therefore also log a warning and give null, and callers must
 * treat null as a failed call.
 */
package com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2;

import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.AuthorizeRequest;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.AuthorizeReturn;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.CommentRequest;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.CommentReturn;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.DetailRequest;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.DetailReturn;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.DownloadRequest;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.DownloadReturn;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.FileExchange;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.RateRequest;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.RateReturn;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.SearchRequest;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.SearchReturn;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.TagRequest;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.TagReturn;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.UntagRequest;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.UntagReturn;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.UploadRequest;
import com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v2.gen.UploadReturn;

import java.net.URL;
import java.util.Map;
import java.util.logging.Logger;

import javax.activation.DataHandler;
import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;
import javax.xml.ws.soap.MTOMFeature;

/**
 * SOAP client of the File Exchange web service. Binding reads the service description at
 * endpoint + "?wsdl"; when that fails the client is not connected. A remote failure of an
 * operation is logged and gives null.
 */
public final class FileExchangeWebService {
    private static final Logger log = Logger.getLogger(FileExchangeWebService.class.getName());

    /**
     * These names must match the service and port in the fetched description under
     * FileExchange.NAMESPACE; a mismatch makes binding fail and leaves the client unconnected.
     */
    private static final QName SERVICE_NAME = new QName(FileExchange.NAMESPACE, "FileExchangeService");
    private static final QName PORT_NAME = new QName(FileExchange.NAMESPACE, "FileExchangePort");

    /**
     * Final, so a client never reconnects; a fresh bindToWebServiceNow call is needed to try
     * again.
     */
    private final FileExchange port;

    private FileExchangeWebService(final FileExchange port) {
        this.port = port;
    }

    /**
     * Binds to the service at the endpoint now, on the calling thread.
     */
    public static FileExchangeWebService bindToWebServiceNow(final String endpoint) {
        FileExchange port = null;
        try {
            // Fetching the description is a network call and blocks the calling thread; a
            // malformed endpoint throws MalformedURLException, which the catch below handles.
            final Service service = Service.create(new URL(endpoint + "?wsdl"), SERVICE_NAME);
            // MTOM lets upload send its two DataHandler arguments as binary attachments instead of
            // inline text.
            port = service.getPort(PORT_NAME, FileExchange.class, new MTOMFeature());
            final Map<String, Object> context = ((BindingProvider) port).getRequestContext();
            // Overrides the address written in the fetched description, so calls go to the given
            // endpoint.
            context.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, endpoint);
            // These property keys are read by the JAX-WS reference implementation; the same value
            // serves as both connect and request timeout.
            context.put("com.sun.xml.ws.connect.timeout", DesktopClientProperties.WS_CONNECTION_TIMEOUT);
            context.put("com.sun.xml.ws.request.timeout", DesktopClientProperties.WS_CONNECTION_TIMEOUT);
        } catch (Exception e) {
            // Only the exception's text is logged, at FINE, and no exception reaches the caller.
            log.fine("cannot bind to " + endpoint + ": " + e);
        }
        // A client is returned even when binding failed; isConnected tells the two cases apart.
        return new FileExchangeWebService(port);
    }

    public boolean isConnected() {
        return port != null;
    }

    /**
     * Logs at WARNING with the operation name and the exception text, without a stack trace.
     */
    private static void failed(final String operation, final Exception e) {
        log.warning("File Exchange " + operation + " failed: " + e);
    }

    public AuthorizeReturn authorize(final AuthorizeRequest request) {
        try {
            // When port is null the call throws NullPointerException, which the catch turns into a
            // logged warning and a null return.
            return port.authorize(request);
        } catch (Exception e) {
            failed("authorize", e);
            return null;
        }
    }

    public SearchReturn search(final SearchRequest request) {
        try {
            // Every failure, remote or local, gives null, so a null result cannot be told apart
            // from other errors here.
            return port.search(request);
        } catch (Exception e) {
            failed("search", e);
            return null;
        }
    }

    public DetailReturn detail(final DetailRequest request) {
        try {
            return port.detail(request);
        } catch (Exception e) {
            failed("detail", e);
            return null;
        }
    }

    public DownloadReturn download(final DownloadRequest request) {
        try {
            // Same pattern as the other operations: any exception is logged under the operation's
            // name and gives null.
            return port.download(request);
        } catch (Exception e) {
            failed("download", e);
            return null;
        }
    }

    public UploadReturn upload(final UploadRequest request, final DataHandler thumbnail, final DataHandler file) {
        try {
            // The thumbnail and file go with the request; a failure in any part gives null.
            return port.upload(request, thumbnail, file);
        } catch (Exception e) {
            failed("upload", e);
            return null;
        }
    }

    public TagReturn tag(final TagRequest request) {
        try {
            // The tag and untag operations each forward one request and return null on failure.
            return port.tag(request);
        } catch (Exception e) {
            failed("tag", e);
            return null;
        }
    }

    public UntagReturn untag(final UntagRequest request) {
        try {
            return port.untag(request);
        } catch (Exception e) {
            failed("untag", e);
            return null;
        }
    }

    public RateReturn rate(final RateRequest request) {
        try {
            // The rate and comment operations follow the same forward, log and null pattern.
            return port.rate(request);
        } catch (Exception e) {
            failed("rate", e);
            return null;
        }
    }

    public CommentReturn comment(final CommentRequest request) {
        try {
            return port.comment(request);
        } catch (Exception e) {
            failed("comment", e);
            return null;
        }
    }
}
