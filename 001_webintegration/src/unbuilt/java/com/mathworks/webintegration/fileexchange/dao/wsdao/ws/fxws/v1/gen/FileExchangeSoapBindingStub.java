/*
 * Client-side SOAP proxy that turns each of ten Java calls on FileExchange_PortType into an Axis
 * RPC/literal request sent to a cached endpoint. The constructor fills four parallel Vectors that
 * pair each request, response, bean and array class with its XML qualified name and its serializer
 * and deserializer factories. createCall builds a fresh Axis Call from the stub's cached settings
 * and registers those pairings only when firstCall() reports the stub's first call. A static block
 * fills the shared _operations table once per class load, and each operation method picks its
 * descriptor from that table by a fixed index, sends its one request object and casts or converts
 * the reply.
 */
package com.mathworks.webintegration.fileexchange.dao.wsdao.ws.fxws.v1.gen;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.Service;
import javax.xml.rpc.encoding.SerializerFactory;

import org.apache.axis.AxisFault;
import org.apache.axis.NoEndPointException;
import org.apache.axis.client.Call;
import org.apache.axis.client.Stub;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.encoding.DeserializerFactory;
import org.apache.axis.encoding.ser.ArrayDeserializerFactory;
import org.apache.axis.encoding.ser.ArraySerializerFactory;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.encoding.ser.EnumDeserializerFactory;
import org.apache.axis.encoding.ser.EnumSerializerFactory;
import org.apache.axis.encoding.ser.SimpleDeserializerFactory;
import org.apache.axis.encoding.ser.SimpleListDeserializerFactory;
import org.apache.axis.encoding.ser.SimpleListSerializerFactory;
import org.apache.axis.encoding.ser.SimpleSerializerFactory;
import org.apache.axis.soap.SOAPConstants;
import org.apache.axis.utils.JavaUtils;

/**
 * One stub instance holds one Axis service plus the per-stub type registrations; the operation
 * descriptors in _operations are static and shared by every instance.
 */
public class FileExchangeSoapBindingStub extends Stub implements FileExchange_PortType {
    /**
     * The four Vectors are parallel lists: index i in each one describes the same mapped type, so
     * entries must always be appended to all four together and in the same order, or createCall
     * would pair a class with another type's name or factories.
     */
    private Vector cachedSerClasses = new Vector();
    private Vector cachedSerQNames = new Vector();
    private Vector cachedSerFactories = new Vector();
    private Vector cachedDeserFactories = new Vector();
    /**
     * Sized and filled by the static initializer; each operation method reads a fixed slot, so
     * slot order must match the order in _initOperationDesc1.
     */
    static OperationDesc[] _operations;

    /**
     * Delegates with a null service, which makes the constructor below create a new Axis client
     * Service; no endpoint is cached, so every operation throws NoEndPointException until
     * cachedEndpoint is set.
     */
    public FileExchangeSoapBindingStub() throws AxisFault {
        this((Service)null);
    }

    /**
     * The service-based constructor runs first and registers all type mappings, then the endpoint
     * is cached; later Calls copy it in createCall.
     */
    public FileExchangeSoapBindingStub(URL endpointURL, Service service) throws AxisFault {
        this(service);
        this.cachedEndpoint = endpointURL;
    }

    /**
     * A supplied service is used as is, but the type-mapping version is then set through a cast to
     * org.apache.axis.client.Service, so passing any other javax.xml.rpc.Service implementation
     * fails with a ClassCastException.
     */
    public FileExchangeSoapBindingStub(Service service) throws AxisFault {
        if(service == null) {
            this.service = new org.apache.axis.client.Service();
        } else {
            this.service = service;
        }

        ((org.apache.axis.client.Service)this.service).setTypeMappingVersion("1.2");
        // Bean types store these factory Class objects directly, while array types store factory
        // instances; createCall tells the two kinds apart with instanceof when it registers them.
        Class beansf = BeanSerializerFactory.class;
        Class beandf = BeanDeserializerFactory.class;
        Class enumsf = EnumSerializerFactory.class;
        Class enumdf = EnumDeserializerFactory.class;
        Class arraysf = ArraySerializerFactory.class;
        Class arraydf = ArrayDeserializerFactory.class;
        Class simplesf = SimpleSerializerFactory.class;
        Class simpledf = SimpleDeserializerFactory.class;
        Class simplelistsf = SimpleListSerializerFactory.class;
        Class simplelistdf = SimpleListDeserializerFactory.class;
        // First entry, index 0: String[] is mapped to this array type name, and the factory below
        // writes each element as an xsd:string named item.
        QName qName = new QName("http://localhost/fxws/services/FileExchange", "ArrayOf_xsd_string");
        this.cachedSerQNames.add(qName);
        Class cls = String[].class;
        this.cachedSerClasses.add(cls);
        // qName is reused from here on as the element type for the array factory, not as the
        // mapped type name already added above.
        qName = new QName("http://www.w3.org/2001/XMLSchema", "string");
        QName qName2 = new QName("", "item");
        // Array serializer factories carry the element type and the item element name, so arrays
        // go over the wire as a sequence of item elements of that type.
        this.cachedSerFactories.add(new ArraySerializerFactory(qName, qName2));
        this.cachedDeserFactories.add(new ArrayDeserializerFactory());
        // Index 1 maps FXResult[] the same way, with FXResult elements; the single FXResult bean
        // itself is registered separately further down.
        qName = new QName("http://localhost/fxws/services/FileExchange", "ArrayOfFXResult");
        this.cachedSerQNames.add(qName);
        cls = FXResult[].class;
        this.cachedSerClasses.add(cls);
        qName = new QName("http://localhost/fxws/services/FileExchange", "FXResult");
        qName2 = new QName("", "item");
        this.cachedSerFactories.add(new ArraySerializerFactory(qName, qName2));
        this.cachedDeserFactories.add(new ArrayDeserializerFactory());
        // TagCloudItem[] follows the same array pattern, again with item as the element name.
        qName = new QName("http://localhost/fxws/services/FileExchange", "ArrayOfTagCloudItem");
        this.cachedSerQNames.add(qName);
        cls = TagCloudItem[].class;
        this.cachedSerClasses.add(cls);
        qName = new QName("http://localhost/fxws/services/FileExchange", "TagCloudItem");
        qName2 = new QName("", "item");
        this.cachedSerFactories.add(new ArraySerializerFactory(qName, qName2));
        this.cachedDeserFactories.add(new ArrayDeserializerFactory());
        // From here each request, response and data bean uses the shared bean factory classes,
        // which map a class to XML through its bean properties.
        qName = new QName("http://localhost/fxws/services/FileExchange", "AuthorizeRequest");
        this.cachedSerQNames.add(qName);
        cls = AuthorizeRequest.class;
        this.cachedSerClasses.add(cls);
        this.cachedSerFactories.add(beansf);
        this.cachedDeserFactories.add(beandf);
        qName = new QName("http://localhost/fxws/services/FileExchange", "AuthorizeResponse");
        this.cachedSerQNames.add(qName);
        cls = AuthorizeResponse.class;
        this.cachedSerClasses.add(cls);
        this.cachedSerFactories.add(beansf);
        this.cachedDeserFactories.add(beandf);
        qName = new QName("http://localhost/fxws/services/FileExchange", "CommentRequest");
        this.cachedSerQNames.add(qName);
        cls = CommentRequest.class;
        this.cachedSerClasses.add(cls);
        this.cachedSerFactories.add(beansf);
        this.cachedDeserFactories.add(beandf);
        qName = new QName("http://localhost/fxws/services/FileExchange", "CommentResponse");
        this.cachedSerQNames.add(qName);
        cls = CommentResponse.class;
        this.cachedSerClasses.add(cls);
        this.cachedSerFactories.add(beansf);
        this.cachedDeserFactories.add(beandf);
        qName = new QName("http://localhost/fxws/services/FileExchange", "DetailRequest");
        this.cachedSerQNames.add(qName);
        cls = DetailRequest.class;
        this.cachedSerClasses.add(cls);
        this.cachedSerFactories.add(beansf);
        this.cachedDeserFactories.add(beandf);
        qName = new QName("http://localhost/fxws/services/FileExchange", "DetailResponse");
        this.cachedSerQNames.add(qName);
        cls = DetailResponse.class;
        this.cachedSerClasses.add(cls);
        this.cachedSerFactories.add(beansf);
        this.cachedDeserFactories.add(beandf);
        qName = new QName("http://localhost/fxws/services/FileExchange", "DownloadRequest");
        this.cachedSerQNames.add(qName);
        cls = DownloadRequest.class;
        this.cachedSerClasses.add(cls);
        this.cachedSerFactories.add(beansf);
        this.cachedDeserFactories.add(beandf);
        qName = new QName("http://localhost/fxws/services/FileExchange", "DownloadResponse");
        this.cachedSerQNames.add(qName);
        cls = DownloadResponse.class;
        this.cachedSerClasses.add(cls);
        this.cachedSerFactories.add(beansf);
        this.cachedDeserFactories.add(beandf);
        // FXComment is registered as a bean here and also as the element type of the FXComment[]
        // array mapping near the end.
        qName = new QName("http://localhost/fxws/services/FileExchange", "FXComment");
        this.cachedSerQNames.add(qName);
        cls = FXComment.class;
        this.cachedSerClasses.add(cls);
        this.cachedSerFactories.add(beansf);
        this.cachedDeserFactories.add(beandf);
        // A second registration of the FXResult name, this time for the single bean class rather
        // than the array; the array entry at index 1 refers to it as its element type.
        qName = new QName("http://localhost/fxws/services/FileExchange", "FXResult");
        this.cachedSerQNames.add(qName);
        cls = FXResult.class;
        this.cachedSerClasses.add(cls);
        this.cachedSerFactories.add(beansf);
        this.cachedDeserFactories.add(beandf);
        qName = new QName("http://localhost/fxws/services/FileExchange", "RateRequest");
        this.cachedSerQNames.add(qName);
        cls = RateRequest.class;
        this.cachedSerClasses.add(cls);
        this.cachedSerFactories.add(beansf);
        this.cachedDeserFactories.add(beandf);
        qName = new QName("http://localhost/fxws/services/FileExchange", "RateResponse");
        this.cachedSerQNames.add(qName);
        cls = RateResponse.class;
        this.cachedSerClasses.add(cls);
        this.cachedSerFactories.add(beansf);
        this.cachedDeserFactories.add(beandf);
        qName = new QName("http://localhost/fxws/services/FileExchange", "SearchRequest");
        this.cachedSerQNames.add(qName);
        cls = SearchRequest.class;
        this.cachedSerClasses.add(cls);
        this.cachedSerFactories.add(beansf);
        this.cachedDeserFactories.add(beandf);
        qName = new QName("http://localhost/fxws/services/FileExchange", "SearchResponse");
        this.cachedSerQNames.add(qName);
        cls = SearchResponse.class;
        this.cachedSerClasses.add(cls);
        this.cachedSerFactories.add(beansf);
        this.cachedDeserFactories.add(beandf);
        qName = new QName("http://localhost/fxws/services/FileExchange", "StatusRequest");
        this.cachedSerQNames.add(qName);
        cls = StatusRequest.class;
        this.cachedSerClasses.add(cls);
        this.cachedSerFactories.add(beansf);
        this.cachedDeserFactories.add(beandf);
        qName = new QName("http://localhost/fxws/services/FileExchange", "StatusResponse");
        this.cachedSerQNames.add(qName);
        cls = StatusResponse.class;
        this.cachedSerClasses.add(cls);
        this.cachedSerFactories.add(beansf);
        this.cachedDeserFactories.add(beandf);
        // TagCloudItem bean, used as the element type of the TagCloudItem[] array mapped earlier.
        qName = new QName("http://localhost/fxws/services/FileExchange", "TagCloudItem");
        this.cachedSerQNames.add(qName);
        cls = TagCloudItem.class;
        this.cachedSerClasses.add(cls);
        this.cachedSerFactories.add(beansf);
        this.cachedDeserFactories.add(beandf);
        qName = new QName("http://localhost/fxws/services/FileExchange", "TagRequest");
        this.cachedSerQNames.add(qName);
        cls = TagRequest.class;
        this.cachedSerClasses.add(cls);
        this.cachedSerFactories.add(beansf);
        this.cachedDeserFactories.add(beandf);
        qName = new QName("http://localhost/fxws/services/FileExchange", "TagResponse");
        this.cachedSerQNames.add(qName);
        cls = TagResponse.class;
        this.cachedSerClasses.add(cls);
        this.cachedSerFactories.add(beansf);
        this.cachedDeserFactories.add(beandf);
        qName = new QName("http://localhost/fxws/services/FileExchange", "UntagRequest");
        this.cachedSerQNames.add(qName);
        cls = UntagRequest.class;
        this.cachedSerClasses.add(cls);
        this.cachedSerFactories.add(beansf);
        this.cachedDeserFactories.add(beandf);
        qName = new QName("http://localhost/fxws/services/FileExchange", "UntagResponse");
        this.cachedSerQNames.add(qName);
        cls = UntagResponse.class;
        this.cachedSerClasses.add(cls);
        this.cachedSerFactories.add(beansf);
        this.cachedDeserFactories.add(beandf);
        // The upload request and response pair is the last bean mapping; only the two array
        // entries follow.
        qName = new QName("http://localhost/fxws/services/FileExchange", "UploadRequest");
        this.cachedSerQNames.add(qName);
        cls = UploadRequest.class;
        this.cachedSerClasses.add(cls);
        this.cachedSerFactories.add(beansf);
        this.cachedDeserFactories.add(beandf);
        qName = new QName("http://localhost/fxws/services/FileExchange", "UploadResponse");
        this.cachedSerQNames.add(qName);
        cls = UploadResponse.class;
        this.cachedSerClasses.add(cls);
        this.cachedSerFactories.add(beansf);
        this.cachedDeserFactories.add(beandf);
        // FXComment[] is mapped under this array type name, with FXComment item elements written
        // by the factory below.
        qName = new QName("http://test-host.example/fxws/services/FileExchange", "ArrayOf_tns1_FXComment");
        this.cachedSerQNames.add(qName);
        cls = FXComment[].class;
        this.cachedSerClasses.add(cls);
        qName = new QName("http://localhost/fxws/services/FileExchange", "FXComment");
        qName2 = new QName("", "item");
        this.cachedSerFactories.add(new ArraySerializerFactory(qName, qName2));
        this.cachedDeserFactories.add(new ArrayDeserializerFactory());
        // Last entry: a primitive int[] is mapped to an array of xsd:int item elements, so int
        // arrays in the beans can be sent and read back.
        qName = new QName("http://test-host.example/fxws/services/FileExchange", "ArrayOf_xsd_int");
        this.cachedSerQNames.add(qName);
        cls = int[].class;
        this.cachedSerClasses.add(cls);
        qName = new QName("http://www.w3.org/2001/XMLSchema", "int");
        qName2 = new QName("", "item");
        this.cachedSerFactories.add(new ArraySerializerFactory(qName, qName2));
        this.cachedDeserFactories.add(new ArrayDeserializerFactory());
    }

    /**
     * Builds a new Call for every operation; it copies session, credentials, endpoint, timeout,
     * port name and custom properties from the Stub base fields, so settings changed on the stub
     * take effect on the next operation, not on Calls already made.
     */
    protected Call createCall() throws RemoteException {
        try {
            Call call = super._createCall();
            // Session handling is copied only when it was explicitly set on the stub, so otherwise
            // the Call keeps its own default.
            if(super.maintainSessionSet) {
                call.setMaintainSession(super.maintainSession);
            }

            if(super.cachedUsername != null) {
                call.setUsername(super.cachedUsername);
            }

            if(super.cachedPassword != null) {
                call.setPassword(super.cachedPassword);
            }

            if(super.cachedEndpoint != null) {
                call.setTargetEndpointAddress(super.cachedEndpoint);
            }

            if(super.cachedTimeout != null) {
                call.setTimeout(super.cachedTimeout);
            }

            if(super.cachedPortName != null) {
                call.setPortName(super.cachedPortName);
            }

            // Every cached property is copied over by key; the keys are cast to String, so a
            // non-String key would make this throw and surface as the AxisFault below.
            Enumeration keys = super.cachedProperties.keys();

            while(keys.hasMoreElements()) {
                String key = (String)keys.nextElement();
                call.setProperty(key, super.cachedProperties.get(key));
            }

            // Synchronizing on the stub keeps two threads from both seeing the first call and
            // registering the mappings twice, or one thread using a Call before registration is
            // done.
            synchronized(this) {
                // Mappings are registered only when firstCall() reports the first Call of this
                // stub; later Calls rely on what that registration left behind.
                if(this.firstCall()) {
                    // A null encoding style means no SOAP encoding, matching the literal use
                    // declared in each operation descriptor.
                    call.setEncodingStyle((String)null);

                    // Walks the parallel Vectors by index; for example, i = 0 pairs String[] with
                    // the first array type name, its ArraySerializerFactory and its
                    // ArrayDeserializerFactory.
                    for(int i = 0; i < this.cachedSerFactories.size(); ++i) {
                        Class cls = (Class)this.cachedSerClasses.get(i);
                        QName qName = (QName)this.cachedSerQNames.get(i);
                        Object x = this.cachedSerFactories.get(i);
                        // Bean entries hold factory Class objects, and registerTypeMapping is
                        // given the classes to instantiate.
                        if(x instanceof Class) {
                            Class sf = (Class)this.cachedSerFactories.get(i);
                            Class df = (Class)this.cachedDeserFactories.get(i);
                            call.registerTypeMapping(cls, qName, sf, df, false);
                        } else if(x instanceof SerializerFactory) {
                            org.apache.axis.encoding.SerializerFactory sf1 = (org.apache.axis.encoding.SerializerFactory)this.cachedSerFactories.get(i);
                            DeserializerFactory df1 = (DeserializerFactory)this.cachedDeserFactories.get(i);
                            call.registerTypeMapping(cls, qName, sf1, df1, false);
                        }
                    }
                }

                return call;
            }
        } catch (Throwable t) {
            // Any failure while building or configuring the Call, including a ClassCastException
            // from the casts above, is wrapped in an AxisFault, which is a RemoteException.
            throw new AxisFault("Failure trying to get the Call object", t);
        }
    }

    /**
     * The ten operation methods all follow this sequence; they differ only in the _operations
     * index, the operation name and the request and response types.
     */
    public AuthorizeResponse authorize(AuthorizeRequest request) throws RemoteException {
        // Without a cached endpoint the request is never built and a NoEndPointException is thrown
        // at once.
        if(super.cachedEndpoint == null) {
            throw new NoEndPointException();
        } else {
            Call call = this.createCall();
            // Index 0 must be the authorize descriptor, as filled first in _initOperationDesc1;
            // the descriptor supplies the one request parameter, the return type and the
            // RPC/literal style.
            call.setOperation(_operations[0]);
            // A SOAPAction header is sent, but with an empty action value.
            call.setUseSOAPAction(true);
            call.setSOAPActionURI("");
            call.setEncodingStyle((String)null);
            // No xsi:type attributes and no multi-ref elements are written, so the XML is plain
            // literal content described only by the declared types.
            call.setProperty("sendXsiTypes", Boolean.FALSE);
            call.setProperty("sendMultiRefs", Boolean.FALSE);
            // Each request uses SOAP 1.1.
            call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
            // The operation's qualified name becomes the RPC wrapper element of the SOAP body.
            call.setOperationName(new QName("http://ops-host.example", "authorize"));
            // Headers and attachments set on the stub are attached here, after all Call settings
            // and right before invoke.
            this.setRequestHeaders(call);
            this.setAttachments(call);

            try {
                // The one-element array matches the single request parameter in the operation
                // descriptor; the request object goes out as the request element.
                Object resp = call.invoke(new Object[]{request});
                // invoke may return a RemoteException as a value instead of throwing it; that case
                // is rethrown so callers only get a response object on success.
                if(resp instanceof RemoteException) {
                    throw (RemoteException)resp;
                } else {
                    // Attachments in the reply are collected only when the reply was not an
                    // exception.
                    this.extractAttachments(call);

                    // A direct cast is tried first; if the deserialized object is not an
                    // AuthorizeResponse, the ClassCastException is caught and JavaUtils.convert
                    // attempts a conversion to the declared class.
                    try {
                        return (AuthorizeResponse)resp;
                    } catch (Exception ex) {
                        return (AuthorizeResponse)JavaUtils.convert(resp, AuthorizeResponse.class);
                    }
                }
            } catch (AxisFault fault) {
                // An AxisFault from invoke propagates to the caller unchanged.
                throw fault;
            }
        }
    }

    /**
     * Same sequence as authorize, using index 1, the search descriptor, and returning a
     * SearchResponse.
     */
    public SearchResponse search(SearchRequest request) throws RemoteException {
        if(super.cachedEndpoint == null) {
            throw new NoEndPointException();
        } else {
            Call call = this.createCall();
            // Index 1 matches the second descriptor filled in _initOperationDesc1, named search.
            call.setOperation(_operations[1]);
            call.setUseSOAPAction(true);
            call.setSOAPActionURI("");
            call.setEncodingStyle((String)null);
            call.setProperty("sendXsiTypes", Boolean.FALSE);
            call.setProperty("sendMultiRefs", Boolean.FALSE);
            call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
            call.setOperationName(new QName("http://ops-host.example", "search"));
            this.setRequestHeaders(call);
            this.setAttachments(call);

            try {
                Object resp = call.invoke(new Object[]{request});
                if(resp instanceof RemoteException) {
                    throw (RemoteException)resp;
                } else {
                    this.extractAttachments(call);

                    try {
                        // Cast first, with JavaUtils.convert as the fallback when the reply is of
                        // another class.
                        return (SearchResponse)resp;
                    } catch (Exception ex) {
                        return (SearchResponse)JavaUtils.convert(resp, SearchResponse.class);
                    }
                }
            } catch (AxisFault fault) {
                throw fault;
            }
        }
    }

    /**
     * Same sequence as authorize, with index 2 and the detail descriptor.
     */
    public DetailResponse detail(DetailRequest request) throws RemoteException {
        if(super.cachedEndpoint == null) {
            throw new NoEndPointException();
        } else {
            Call call = this.createCall();
            call.setOperation(_operations[2]);
            call.setUseSOAPAction(true);
            call.setSOAPActionURI("");
            call.setEncodingStyle((String)null);
            call.setProperty("sendXsiTypes", Boolean.FALSE);
            call.setProperty("sendMultiRefs", Boolean.FALSE);
            call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
            call.setOperationName(new QName("http://ops-host.example", "detail"));
            this.setRequestHeaders(call);
            this.setAttachments(call);

            try {
                Object resp = call.invoke(new Object[]{request});
                if(resp instanceof RemoteException) {
                    throw (RemoteException)resp;
                } else {
                    this.extractAttachments(call);

                    try {
                        // The cast or conversion yields the DetailResponse declared as the detail
                        // return class.
                        return (DetailResponse)resp;
                    } catch (Exception ex) {
                        return (DetailResponse)JavaUtils.convert(resp, DetailResponse.class);
                    }
                }
            } catch (AxisFault fault) {
                throw fault;
            }
        }
    }

    /**
     * Same sequence as authorize, with index 3 and the download descriptor.
     */
    public DownloadResponse download(DownloadRequest request) throws RemoteException {
        if(super.cachedEndpoint == null) {
            throw new NoEndPointException();
        } else {
            Call call = this.createCall();
            call.setOperation(_operations[3]);
            call.setUseSOAPAction(true);
            call.setSOAPActionURI("");
            call.setEncodingStyle((String)null);
            call.setProperty("sendXsiTypes", Boolean.FALSE);
            call.setProperty("sendMultiRefs", Boolean.FALSE);
            call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
            call.setOperationName(new QName("http://ops-host.example", "download"));
            this.setRequestHeaders(call);
            this.setAttachments(call);

            try {
                // The DownloadRequest travels as the single request parameter of the download
                // operation.
                Object resp = call.invoke(new Object[]{request});
                if(resp instanceof RemoteException) {
                    throw (RemoteException)resp;
                } else {
                    this.extractAttachments(call);

                    try {
                        return (DownloadResponse)resp;
                    } catch (Exception ex) {
                        return (DownloadResponse)JavaUtils.convert(resp, DownloadResponse.class);
                    }
                }
            } catch (AxisFault fault) {
                throw fault;
            }
        }
    }

    /**
     * Same sequence as authorize, with index 4 and the upload descriptor.
     */
    public UploadResponse upload(UploadRequest request) throws RemoteException {
        if(super.cachedEndpoint == null) {
            throw new NoEndPointException();
        } else {
            Call call = this.createCall();
            call.setOperation(_operations[4]);
            call.setUseSOAPAction(true);
            call.setSOAPActionURI("");
            call.setEncodingStyle((String)null);
            call.setProperty("sendXsiTypes", Boolean.FALSE);
            call.setProperty("sendMultiRefs", Boolean.FALSE);
            call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
            // The RPC wrapper element name must match the descriptor at index 4, both named
            // upload.
            call.setOperationName(new QName("http://ops-host.example", "upload"));
            this.setRequestHeaders(call);
            this.setAttachments(call);

            try {
                Object resp = call.invoke(new Object[]{request});
                if(resp instanceof RemoteException) {
                    throw (RemoteException)resp;
                } else {
                    this.extractAttachments(call);

                    try {
                        return (UploadResponse)resp;
                    } catch (Exception ex) {
                        return (UploadResponse)JavaUtils.convert(resp, UploadResponse.class);
                    }
                }
            } catch (AxisFault fault) {
                throw fault;
            }
        }
    }

    /**
     * Same sequence as authorize, with index 5 and the tag descriptor.
     */
    public TagResponse tag(TagRequest request) throws RemoteException {
        if(super.cachedEndpoint == null) {
            throw new NoEndPointException();
        } else {
            Call call = this.createCall();
            call.setOperation(_operations[5]);
            call.setUseSOAPAction(true);
            call.setSOAPActionURI("");
            call.setEncodingStyle((String)null);
            call.setProperty("sendXsiTypes", Boolean.FALSE);
            call.setProperty("sendMultiRefs", Boolean.FALSE);
            call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
            call.setOperationName(new QName("http://ops-host.example", "tag"));
            this.setRequestHeaders(call);
            this.setAttachments(call);

            try {
                Object resp = call.invoke(new Object[]{request});
                // A RemoteException returned as a value is rethrown here as for every other
                // operation.
                if(resp instanceof RemoteException) {
                    throw (RemoteException)resp;
                } else {
                    this.extractAttachments(call);

                    try {
                        return (TagResponse)resp;
                    } catch (Exception ex) {
                        return (TagResponse)JavaUtils.convert(resp, TagResponse.class);
                    }
                }
            } catch (AxisFault fault) {
                throw fault;
            }
        }
    }

    /**
     * Same sequence as authorize, with index 6 and the untag descriptor.
     */
    public UntagResponse untag(UntagRequest request) throws RemoteException {
        if(super.cachedEndpoint == null) {
            throw new NoEndPointException();
        } else {
            Call call = this.createCall();
            call.setOperation(_operations[6]);
            call.setUseSOAPAction(true);
            call.setSOAPActionURI("");
            call.setEncodingStyle((String)null);
            call.setProperty("sendXsiTypes", Boolean.FALSE);
            call.setProperty("sendMultiRefs", Boolean.FALSE);
            call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
            call.setOperationName(new QName("http://ops-host.example", "untag"));
            this.setRequestHeaders(call);
            this.setAttachments(call);

            try {
                Object resp = call.invoke(new Object[]{request});
                if(resp instanceof RemoteException) {
                    throw (RemoteException)resp;
                } else {
                    this.extractAttachments(call);

                    try {
                        return (UntagResponse)resp;
                    } catch (Exception ex) {
                        // The conversion fallback runs only when the direct cast to UntagResponse
                        // fails.
                        return (UntagResponse)JavaUtils.convert(resp, UntagResponse.class);
                    }
                }
            } catch (AxisFault fault) {
                throw fault;
            }
        }
    }

    /**
     * Same sequence as authorize, with index 7 and the rate descriptor.
     */
    public RateResponse rate(RateRequest request) throws RemoteException {
        if(super.cachedEndpoint == null) {
            throw new NoEndPointException();
        } else {
            Call call = this.createCall();
            call.setOperation(_operations[7]);
            call.setUseSOAPAction(true);
            call.setSOAPActionURI("");
            call.setEncodingStyle((String)null);
            call.setProperty("sendXsiTypes", Boolean.FALSE);
            call.setProperty("sendMultiRefs", Boolean.FALSE);
            call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
            call.setOperationName(new QName("http://ops-host.example", "rate"));
            this.setRequestHeaders(call);
            this.setAttachments(call);

            try {
                // invoke performs the network round trip; any transport or SOAP fault surfaces as
                // an AxisFault.
                Object resp = call.invoke(new Object[]{request});
                if(resp instanceof RemoteException) {
                    throw (RemoteException)resp;
                } else {
                    this.extractAttachments(call);

                    try {
                        return (RateResponse)resp;
                    } catch (Exception ex) {
                        return (RateResponse)JavaUtils.convert(resp, RateResponse.class);
                    }
                }
            } catch (AxisFault fault) {
                throw fault;
            }
        }
    }

    /**
     * Same sequence as authorize, with index 8 and the comment descriptor.
     */
    public CommentResponse comment(CommentRequest request) throws RemoteException {
        if(super.cachedEndpoint == null) {
            throw new NoEndPointException();
        } else {
            Call call = this.createCall();
            call.setOperation(_operations[8]);
            call.setUseSOAPAction(true);
            call.setSOAPActionURI("");
            call.setEncodingStyle((String)null);
            call.setProperty("sendXsiTypes", Boolean.FALSE);
            call.setProperty("sendMultiRefs", Boolean.FALSE);
            call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
            call.setOperationName(new QName("http://ops-host.example", "comment"));
            this.setRequestHeaders(call);
            this.setAttachments(call);

            try {
                Object resp = call.invoke(new Object[]{request});
                if(resp instanceof RemoteException) {
                    throw (RemoteException)resp;
                } else {
                    // Reply attachments are extracted before the cast, so they are read even if
                    // the conversion below then fails.
                    this.extractAttachments(call);

                    try {
                        return (CommentResponse)resp;
                    } catch (Exception ex) {
                        return (CommentResponse)JavaUtils.convert(resp, CommentResponse.class);
                    }
                }
            } catch (AxisFault fault) {
                throw fault;
            }
        }
    }

    /**
     * Same sequence as authorize, with index 9, the last slot in _operations.
     */
    public StatusResponse status(StatusRequest request) throws RemoteException {
        if(super.cachedEndpoint == null) {
            throw new NoEndPointException();
        } else {
            Call call = this.createCall();
            // Index 9 is the highest slot filled by _initOperationDesc1; a new operation would
            // need a larger array in the static block.
            call.setOperation(_operations[9]);
            call.setUseSOAPAction(true);
            call.setSOAPActionURI("");
            call.setEncodingStyle((String)null);
            call.setProperty("sendXsiTypes", Boolean.FALSE);
            call.setProperty("sendMultiRefs", Boolean.FALSE);
            call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
            call.setOperationName(new QName("http://ops-host.example", "status"));
            this.setRequestHeaders(call);
            this.setAttachments(call);

            try {
                Object resp = call.invoke(new Object[]{request});
                if(resp instanceof RemoteException) {
                    throw (RemoteException)resp;
                } else {
                    this.extractAttachments(call);

                    try {
                        return (StatusResponse)resp;
                    } catch (Exception ex) {
                        return (StatusResponse)JavaUtils.convert(resp, StatusResponse.class);
                    }
                }
            } catch (AxisFault fault) {
                throw fault;
            }
        }
    }

    static {
        // The array length must equal the number of descriptors _initOperationDesc1 stores,
        // indices 0 through 9, or a slot would stay null or an index would be out of bounds.
        _operations = new OperationDesc[10];
        // Runs once when the class loads, before any stub instance exists, so every operation
        // method can rely on all slots being filled.
        _initOperationDesc1();
    }

    /**
     * Builds one descriptor per operation in the same order the operation methods index them;
     * reordering these blocks without changing those indexes would send each request under another
     * operation's description.
     */
    private static void _initOperationDesc1() {
        // Each descriptor names the operation, declares its single parameter, and sets its return
        // type, return class, return element name, style and use.
        OperationDesc oper = new OperationDesc();
        oper.setName("authorize");
        // The parameter is the unqualified request element; byte 1 is ParameterDesc.IN, and the
        // two false flags keep it out of the SOAP headers in both directions.
        oper.addParameter(new ParameterDesc(new QName("", "request"), (byte)1, new QName("http://localhost/fxws/services/FileExchange", "AuthorizeRequest"), AuthorizeRequest.class, false, false));
        // The return type name must match one registered in the constructor, so the reply can be
        // deserialized into the return class set next.
        oper.setReturnType(new QName("http://localhost/fxws/services/FileExchange", "AuthorizeResponse"));
        oper.setReturnClass(AuthorizeResponse.class);
        // The return element name is the operation name plus Return; here authorizeReturn carries
        // the AuthorizeResponse.
        oper.setReturnQName(new QName("", "authorizeReturn"));
        // RPC style with literal use: the body is wrapped in an element named after the operation,
        // but the parts are not SOAP-encoded.
        oper.setStyle(Style.RPC);
        oper.setUse(Use.LITERAL);
        // Slot 0 matches the index used by authorize.
        _operations[0] = oper;
        oper = new OperationDesc();
        oper.setName("search");
        oper.addParameter(new ParameterDesc(new QName("", "request"), (byte)1, new QName("http://localhost/fxws/services/FileExchange", "SearchRequest"), SearchRequest.class, false, false));
        oper.setReturnType(new QName("http://localhost/fxws/services/FileExchange", "SearchResponse"));
        oper.setReturnClass(SearchResponse.class);
        oper.setReturnQName(new QName("", "searchReturn"));
        oper.setStyle(Style.RPC);
        oper.setUse(Use.LITERAL);
        // Slot 1 matches the index used by search.
        _operations[1] = oper;
        oper = new OperationDesc();
        oper.setName("detail");
        oper.addParameter(new ParameterDesc(new QName("", "request"), (byte)1, new QName("http://localhost/fxws/services/FileExchange", "DetailRequest"), DetailRequest.class, false, false));
        oper.setReturnType(new QName("http://localhost/fxws/services/FileExchange", "DetailResponse"));
        oper.setReturnClass(DetailResponse.class);
        oper.setReturnQName(new QName("", "detailReturn"));
        oper.setStyle(Style.RPC);
        oper.setUse(Use.LITERAL);
        _operations[2] = oper;
        oper = new OperationDesc();
        oper.setName("download");
        oper.addParameter(new ParameterDesc(new QName("", "request"), (byte)1, new QName("http://localhost/fxws/services/FileExchange", "DownloadRequest"), DownloadRequest.class, false, false));
        oper.setReturnType(new QName("http://localhost/fxws/services/FileExchange", "DownloadResponse"));
        oper.setReturnClass(DownloadResponse.class);
        oper.setReturnQName(new QName("", "downloadReturn"));
        oper.setStyle(Style.RPC);
        oper.setUse(Use.LITERAL);
        // Slot 3 matches the index used by download.
        _operations[3] = oper;
        oper = new OperationDesc();
        oper.setName("upload");
        oper.addParameter(new ParameterDesc(new QName("", "request"), (byte)1, new QName("http://localhost/fxws/services/FileExchange", "UploadRequest"), UploadRequest.class, false, false));
        oper.setReturnType(new QName("http://localhost/fxws/services/FileExchange", "UploadResponse"));
        oper.setReturnClass(UploadResponse.class);
        oper.setReturnQName(new QName("", "uploadReturn"));
        oper.setStyle(Style.RPC);
        oper.setUse(Use.LITERAL);
        _operations[4] = oper;
        oper = new OperationDesc();
        oper.setName("tag");
        oper.addParameter(new ParameterDesc(new QName("", "request"), (byte)1, new QName("http://localhost/fxws/services/FileExchange", "TagRequest"), TagRequest.class, false, false));
        oper.setReturnType(new QName("http://localhost/fxws/services/FileExchange", "TagResponse"));
        oper.setReturnClass(TagResponse.class);
        oper.setReturnQName(new QName("", "tagReturn"));
        oper.setStyle(Style.RPC);
        oper.setUse(Use.LITERAL);
        // Slot 5 matches the index used by tag.
        _operations[5] = oper;
        oper = new OperationDesc();
        oper.setName("untag");
        oper.addParameter(new ParameterDesc(new QName("", "request"), (byte)1, new QName("http://localhost/fxws/services/FileExchange", "UntagRequest"), UntagRequest.class, false, false));
        oper.setReturnType(new QName("http://localhost/fxws/services/FileExchange", "UntagResponse"));
        oper.setReturnClass(UntagResponse.class);
        oper.setReturnQName(new QName("", "untagReturn"));
        oper.setStyle(Style.RPC);
        oper.setUse(Use.LITERAL);
        _operations[6] = oper;
        oper = new OperationDesc();
        oper.setName("rate");
        oper.addParameter(new ParameterDesc(new QName("", "request"), (byte)1, new QName("http://localhost/fxws/services/FileExchange", "RateRequest"), RateRequest.class, false, false));
        oper.setReturnType(new QName("http://localhost/fxws/services/FileExchange", "RateResponse"));
        oper.setReturnClass(RateResponse.class);
        oper.setReturnQName(new QName("", "rateReturn"));
        oper.setStyle(Style.RPC);
        oper.setUse(Use.LITERAL);
        // Slot 7 matches the index used by rate.
        _operations[7] = oper;
        oper = new OperationDesc();
        oper.setName("comment");
        oper.addParameter(new ParameterDesc(new QName("", "request"), (byte)1, new QName("http://localhost/fxws/services/FileExchange", "CommentRequest"), CommentRequest.class, false, false));
        oper.setReturnType(new QName("http://localhost/fxws/services/FileExchange", "CommentResponse"));
        oper.setReturnClass(CommentResponse.class);
        oper.setReturnQName(new QName("", "commentReturn"));
        oper.setStyle(Style.RPC);
        oper.setUse(Use.LITERAL);
        _operations[8] = oper;
        oper = new OperationDesc();
        oper.setName("status");
        oper.addParameter(new ParameterDesc(new QName("", "request"), (byte)1, new QName("http://localhost/fxws/services/FileExchange", "StatusRequest"), StatusRequest.class, false, false));
        oper.setReturnType(new QName("http://localhost/fxws/services/FileExchange", "StatusResponse"));
        oper.setReturnClass(StatusResponse.class);
        oper.setReturnQName(new QName("", "statusReturn"));
        oper.setStyle(Style.RPC);
        oper.setUse(Use.LITERAL);
        // The last slot, 9, matches the index used by status and fills the array created in the
        // static block.
        _operations[9] = oper;
    }
}
