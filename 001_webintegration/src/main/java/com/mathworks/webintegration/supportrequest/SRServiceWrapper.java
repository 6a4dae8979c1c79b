/*
 * Sends support service requests through an Axis2-based web service client. It turns form data
 * into attachment and key/value arrays, and turns each web service response into a result wrapper.
 * The static methods build a client from an endpoint and proxy settings, and the caller then hands
 * that client to one of the package-level operations: create, platforms, OS or authorize. Each
 * operation first stores the client in the singleton's instance field and then calls a private
 * overload that reads it back, so the store must come before the read. A missing client, a null
 * response, a non-zero result code or a thrown exception each become a wrapper that carries
 * errors, so none of these reach the caller as an exception.
 */
package com.mathworks.webintegration.supportrequest;

import com.mathworks.internal.service_requests.client.v1.ArrayOfAttachments;
import com.mathworks.internal.service_requests.client.v1.ArrayOfKeyValuePair;
import com.mathworks.internal.service_requests.client.v1.ArrayOfString;
import com.mathworks.internal.service_requests.client.v1.AttachmentFile;
import com.mathworks.internal.service_requests.client.v1.AuthorizeResponseType;
import com.mathworks.internal.service_requests.client.v1.ClientConfiguration;
import com.mathworks.internal.service_requests.client.v1.CreateServiceRequestResponseType;
import com.mathworks.internal.service_requests.client.v1.GetOSResponseType;
import com.mathworks.internal.service_requests.client.v1.GetPlatformsResponseType;
import com.mathworks.internal.service_requests.client.v1.KeyValuePair;
import com.mathworks.internal.service_requests.client.v1.MWMessage;
import com.mathworks.internal.service_requests.client.v1.ServiceRequestsAxis2ClientImpl;
import com.mathworks.internal.service_requests.client.v1.ServiceRequestsClient;
import com.mathworks.login.DefaultProxyConfigurationToProxySettingsAdapter;
import com.mathworks.login.ProxyConfigurationToProxySettingsAdapter;
import com.mathworks.login.ProxySettings;
import com.mathworks.login.WebServiceError;
import com.mathworks.login.logging.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;

import org.apache.axis2.AxisFault;

/**
 * Wraps the support Service Request web service
 */
public class SRServiceWrapper {

    /**
     * Keys of the key/value pairs built by createArrayOfKeyValuePair; changing one of these
     * strings changes the key that is sent to the service.
     */
    private static final String TITLE = "title";
    private static final String SUMMARY = "summary";
    private static final String PLATFORM = "platform";
    private static final String OS = "OS";
    private static final String LICENSE = "license";
    private static final String RELEASE = "release";
    private static final String VERSION = "version";
    private static final String PRODUCT = "product";
    private static final String SOURCE_KEY = "source";
    private static final String SOURCE_VALUE = "ML_Desktop";
    private static final String VER = "ver";
    /**
     * Package-private, unlike the other keys, so other classes in this package can refer to the
     * license type key.
     */
    static final String LICENSE_TYPE_KEY = "licenseType";
    private static final String MATLAB_VERSION = "matlabVersion";
    private static final String MATLAB_LICENSE = "matlabLicense";
    private static final String EXTENDED_OS = "extendedOS";
    private static final String JAVA_VERSION = "javaVersion";
    /**
     * One shared instance, filled in by the static block, is added to every array that
     * createArrayOfKeyValuePair builds, so changing its key or value would affect every later
     * request.
     */
    private static final KeyValuePair SOURCE_PAIR;

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static SRServiceWrapper sInstance;

    /**
     * Written by each package-level operation just before its private overload reads it; null here
     * means no client could be built, and the operation then returns the general error without
     * calling the service.
     */
    private ServiceRequestsClient fServiceRequestsClient;

    static {
        // Source does always have the same value.
        SOURCE_PAIR = new KeyValuePair();
        SOURCE_PAIR.setKey(SOURCE_KEY);
        SOURCE_PAIR.setValue(SOURCE_VALUE);
    }

    /**
     * Synchronized so that two threads calling for the first time cannot each create a separate
     * instance.
     */
    static synchronized SRServiceWrapper getInstance() {
        if (sInstance == null) {
            sInstance = new SRServiceWrapper();
        }

        return sInstance;
    }
    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private SRServiceWrapper() {
    }

    private void setServiceRequestsClient(ServiceRequestsClient serviceRequestsClient) {
        fServiceRequestsClient = serviceRequestsClient;
    }

    private ServiceRequestsClient getServiceRequestsClient() {
        return fServiceRequestsClient;
    }

    /**
     * Looks up the proxy settings for the endpoint through the default proxy adapter and
     * delegates, so callers only need the endpoint URL.
     */
    static ServiceRequestsClient getDefaultServiceRequestClient(String endPoint) {
        final ProxySettings proxySettings = getProxySettings(endPoint);
        return getDefaultServiceRequestClient(endPoint, proxySettings);
    }

    /**
     * Returns null instead of throwing when Axis2 raises AxisFault; a caller that passes this null
     * into an operation gets the general error wrapper back.
     */
    static ServiceRequestsClient getDefaultServiceRequestClient(String endPoint, ProxySettings proxySettings) {
        ServiceRequestsClient serviceRequestsClient = null;
        try {
            final ClientConfiguration clientConfig = getClientConfiguration(endPoint, proxySettings);
            serviceRequestsClient = new ServiceRequestsAxis2ClientImpl(clientConfig);
        }
        catch (AxisFault e) {
            // Logged at fine level only, so a failed client construction is silent unless fine
            // logging is enabled.
            Log.getInstance().getLogger().fine(SubmitSupportRequestComponent.getClientVersion() + ": " +
                                       e.getClass().getName() +
                                       " creating web service client " + e.getMessage());
        }
        return serviceRequestsClient;
    }

    private static ProxySettings getProxySettings(final String endPoint) {
        final ProxyConfigurationToProxySettingsAdapter settingsFactory =
            new DefaultProxyConfigurationToProxySettingsAdapter(endPoint);

        return settingsFactory.adaptProxyConfiguration();
    }

    /**
     * Host and port are copied only when the settings are non-null and report valid proxy
     * settings, and user and password only when authentication is also valid. For example, a valid
     * proxy without credentials sets host and port and leaves the proxy user unset; null settings
     * leave only the endpoint.
     */
    private static ClientConfiguration getClientConfiguration(final String endPoint, ProxySettings proxySettings) {
        final ClientConfiguration clientConfig = new ClientConfiguration();
        clientConfig.setEndpoint(endPoint);

        if (proxySettings != null && proxySettings.hasValidProxySettings()) {
            clientConfig.setProxyHost(proxySettings.getHost());
            clientConfig.setProxyPort(proxySettings.getPort());
            if (proxySettings.hasValidAuthenticationSettings()) {
                clientConfig.setProxyUser(proxySettings.getUsername());
                clientConfig.setProxyPassword(proxySettings.getPassword());
            }
        }

        return clientConfig;
    }

    /**
     * Gathers token, locale and client version from the data, converts the file list and form
     * fields, and delegates. The assert is checked only when assertions are enabled, so a null
     * data object otherwise fails on the first getter call.
     */
    WebServiceResultWrapper createSupportRequest(ServiceRequestsClient serviceRequestsClient, final SRData data) {
        assert data != null;
        
        String srToken = data.getToken();
        String urlLocale = data.getLocale();
        String clientVersion = data.getClientVersion();
        // The file list must not be null: the loop in createArrayOfAttachments runs outside any
        // try block, so a null list would throw out of this method instead of becoming an error
        // wrapper.
        ArrayOfAttachments arrayOfAttachments = createArrayOfAttachments(data.getFileList());
        ArrayOfKeyValuePair arrayOfKeyValuePair = createArrayOfKeyValuePair(data);
        return createServiceRequest(serviceRequestsClient, srToken, arrayOfAttachments,
                                    arrayOfKeyValuePair, urlLocale, clientVersion);
    }

    private WebServiceResultWrapper createServiceRequest(ServiceRequestsClient serviceRequestsClient,
                                                         String srToken,
                                                         ArrayOfAttachments arrayOfAttachments,
                                                         ArrayOfKeyValuePair arrayOfKeyValuePair,
                                                         String urlLocale,
                                                         String clientVersion) {
        // The client must be stored before the call below, because the private overload reads it
        // back from the field.
        setServiceRequestsClient(serviceRequestsClient);
        return createServiceRequest(srToken, arrayOfAttachments, arrayOfKeyValuePair, urlLocale, clientVersion);
    }

    private WebServiceResultWrapper createServiceRequest(String srToken,
                                                         ArrayOfAttachments arrayOfAttachments,
                                                         ArrayOfKeyValuePair arrayOfKeyValuePair,
                                                         String urlLocale,
                                                         String clientVersion) {
        WebServiceResultWrapper webServiceResultWrapper = null;

        // With no client, the service is not called at all and the caller gets the single general
        // error.
        if (getServiceRequestsClient() == null) {
            Log.getInstance().getLogger().fine(clientVersion + ": Web service client not initialized.");
            webServiceResultWrapper = new WebServiceResultWrapper(getGeneralExceptionError());
        }
        else {
            try {
                CreateServiceRequestResponseType createServiceRequestResponseType =
                    getServiceRequestsClient().createServiceRequest(srToken, arrayOfAttachments,
                                                                    arrayOfKeyValuePair, urlLocale, clientVersion);

                // A null response is treated like a failure and is reported as the general error,
                // not as an empty success.
                if (createServiceRequestResponseType == null) {
                    Log.getInstance().getLogger().fine(clientVersion + ": Web service client returned null " +
                                               CreateServiceRequestResponseType.class.getName());
                    webServiceResultWrapper = new WebServiceResultWrapper(getGeneralExceptionError());
                }
                else {
                    int responseCode = createServiceRequestResponseType.getResult();

                    // Result code 0 means success and gives a wrapper with no errors; any other
                    // code copies the server's messages into WebServiceError objects instead of
                    // using the general error.
                    if (responseCode == 0) {
                        webServiceResultWrapper = new WebServiceResultWrapper();
                    }
                    else {
                        List<WebServiceError> webServiceErrors = new ArrayList<WebServiceError>();
                        // If getMessages() returns null, this call throws a NullPointerException,
                        // which the catch below turns into the general error.
                        MWMessage[] mwMessages = createServiceRequestResponseType.getMessages().getMessage();

                        // A null message array leaves the list empty, so a non-zero code can still
                        // produce a failure wrapper that holds zero errors.
                        if (mwMessages != null) {
                            for (MWMessage mwMessage : mwMessages) {
                                WebServiceError webServiceError = new WebServiceError();
                                webServiceError.setCode(mwMessage.getCode());
                                webServiceError.setDescription(mwMessage.getDescription());
                                webServiceError.setName(mwMessage.getName());
                                webServiceError.setSeverity(mwMessage.getSeverity());
                                webServiceErrors.add(webServiceError);
                            }
                        }

                        webServiceResultWrapper = new WebServiceResultWrapper(webServiceErrors);
                    }
                }
            }
            catch (Exception e) {
                // Catching Exception also covers runtime exceptions thrown by the client, so any
                // failure during the call ends as the general error wrapper.
                Log.getInstance().getLogger().fine(clientVersion + ": " +
                                           e.getClass().getName() +
                                           " accessing web service client " + e.getMessage());
                webServiceResultWrapper = new WebServiceResultWrapper(getGeneralExceptionError());
            }
        }

        return webServiceResultWrapper;
    }

    /**
     * Each file becomes one AttachmentFile named after the file's last path part, with its
     * contents supplied through a DataHandler over a FileDataSource. Only the File object is
     * wrapped here, and an empty list gives an empty attachment array.
     */
    private static ArrayOfAttachments createArrayOfAttachments(Iterable<File> attachmentList) {
        ArrayOfAttachments arrayOfAttachments = new ArrayOfAttachments();

        for (File file : attachmentList) {
            AttachmentFile attachmentFile = new AttachmentFile();
            attachmentFile.setName(file.getName());
            DataHandler fileDataHandler = new DataHandler(new FileDataSource(file));
            attachmentFile.setFile(fileDataHandler);
            arrayOfAttachments.addItem(attachmentFile);
        }

        return arrayOfAttachments;
    }

    /**
     * Builds the pairs in a fixed order. Title, summary, license, release, product and source are
     * added even when their values are null; platform, OS and version are added only when
     * isValidInput accepts them; ver, license type, MATLAB version, MATLAB license, extended OS
     * and Java version are added only when non-null. The array therefore holds between 6 and 15
     * pairs: 6 when every optional value is missing, and 15 when all are present.
     */
    private static ArrayOfKeyValuePair createArrayOfKeyValuePair(final SRData data) {

        ArrayOfKeyValuePair arrayOfKeyValuePair = new ArrayOfKeyValuePair();
        KeyValuePair userTitlePair = new KeyValuePair();
        userTitlePair.setKey(TITLE);
        userTitlePair.setValue(data.getTitle());
        arrayOfKeyValuePair.addItem(userTitlePair);
        KeyValuePair userSummaryPair = new KeyValuePair();
        userSummaryPair.setKey(SUMMARY);
        userSummaryPair.setValue(data.getSummary());
        arrayOfKeyValuePair.addItem(userSummaryPair);
        
        // Platform, OS and version go through isValidInput, while the later optional fields are
        // checked only against null.
        final String platform = data.getPlatform();
        if (SubmitSupportRequestComponent.isValidInput(platform)) {
            KeyValuePair platformPair = new KeyValuePair();
            platformPair.setKey(PLATFORM);
            platformPair.setValue(platform);
            arrayOfKeyValuePair.addItem(platformPair);
        }

        final String os = data.getOS();
        if (SubmitSupportRequestComponent.isValidInput(os)) {
            KeyValuePair osPair = new KeyValuePair();
            osPair.setKey(OS);
            osPair.setValue(os);
            arrayOfKeyValuePair.addItem(osPair);
        }

        // License, release and product have no check, so a null value still produces a pair with
        // that key.
        final String license = data.getLicense();
        KeyValuePair licensePair = new KeyValuePair();
        licensePair.setKey(LICENSE);
        licensePair.setValue(license);
        arrayOfKeyValuePair.addItem(licensePair);

        final String srRelease = data.getSRRelease();
        KeyValuePair srReleasePair = new KeyValuePair();
        srReleasePair.setKey(RELEASE);
        srReleasePair.setValue(srRelease);
        arrayOfKeyValuePair.addItem(srReleasePair);

        final String srVersion = data.getSRVersion();
        if (SubmitSupportRequestComponent.isValidInput(srVersion)) {
            KeyValuePair srVersionPair = new KeyValuePair();
            srVersionPair.setKey(VERSION);
            srVersionPair.setValue(srVersion);
            arrayOfKeyValuePair.addItem(srVersionPair);
        }

        final String productBaseCode = data.getProductBaseCode();
        KeyValuePair productBaseCodePair = new KeyValuePair();
        productBaseCodePair.setKey(PRODUCT);
        productBaseCodePair.setValue(productBaseCode);
        arrayOfKeyValuePair.addItem(productBaseCodePair);

        // Adds the shared constant pair, not a copy, so the source pair in every request is the
        // same object.
        arrayOfKeyValuePair.addItem(SOURCE_PAIR);
        
        final String verString = data.getVerCommandOutput();
        if (verString != null) {
            KeyValuePair verPair = new KeyValuePair();
            verPair.setKey(VER);
            verPair.setValue(verString);
            arrayOfKeyValuePair.addItem(verPair);
        }

        // The pair value is the LicenseType's toString() text, and the pair is left out entirely
        // when the data has no license type.
        final LicenseType licenseType = data.getLicenseType();
        if (licenseType != null) {
            KeyValuePair licenseTypePair = new KeyValuePair();
            licenseTypePair.setKey(LICENSE_TYPE_KEY);
            licenseTypePair.setValue(licenseType.toString());
            arrayOfKeyValuePair.addItem(licenseTypePair);
        }

        final String matlabVersion = data.getMatlabVersion();
        if (matlabVersion != null) {
            KeyValuePair matlabVersionPair = new KeyValuePair();
            matlabVersionPair.setKey(MATLAB_VERSION);
            matlabVersionPair.setValue(matlabVersion);
            arrayOfKeyValuePair.addItem(matlabVersionPair);
        }

        final String matlabLicense = data.getMatlabLicense();
        if (matlabLicense != null) {
            KeyValuePair matlabLicensePair = new KeyValuePair();
            matlabLicensePair.setKey(MATLAB_LICENSE);
            matlabLicensePair.setValue(matlabLicense);
            arrayOfKeyValuePair.addItem(matlabLicensePair);
        }

        final String extendedOS = data.getExtendedOS();
        if (extendedOS != null) {
            KeyValuePair extendedOSPair = new KeyValuePair();
            extendedOSPair.setKey(EXTENDED_OS);
            extendedOSPair.setValue(extendedOS);
            arrayOfKeyValuePair.addItem(extendedOSPair);
        }

        final String javaVersion = data.getJavaVersion();
        if (javaVersion != null) {
            KeyValuePair javaVersionPair = new KeyValuePair();
            javaVersionPair.setKey(JAVA_VERSION);
            javaVersionPair.setValue(javaVersion);
            arrayOfKeyValuePair.addItem(javaVersionPair);
        }

        return arrayOfKeyValuePair;
    }

    /**
     * Stores the client and then asks the service for the list of platforms.
     */
    DataResultWrapper getPlatforms(ServiceRequestsClient serviceRequestsClient,
                                                  String srToken,
                                                  String clientVersion) {
        setServiceRequestsClient(serviceRequestsClient);
        return getPlatforms(srToken, clientVersion);
    }

    private DataResultWrapper getPlatforms(String srToken, String clientVersion) {
        DataResultWrapper webServiceResultWrapper = null;

        if (getServiceRequestsClient() == null) {
            Log.getInstance().getLogger().fine(clientVersion + ": Web service client not initialized.");
            webServiceResultWrapper = new DataResultWrapper(getGeneralExceptionError());
        }
        else {
            try {
                    // The token and client version are passed through unchanged; this call takes
                    // no locale.
                    GetPlatformsResponseType getPlatformsResponseType = getServiceRequestsClient().getPlatforms(srToken, clientVersion);

                    if (getPlatformsResponseType == null) {
                        Log.getInstance().getLogger().fine(clientVersion + ": Web service client returned null " +
                                                           GetPlatformsResponseType.class.getName());
                        List<WebServiceError> webServiceErrors = getGeneralExceptionError();
                        webServiceResultWrapper = new DataResultWrapper(webServiceErrors);
                    }
                    else {
                        int responseCode = getPlatformsResponseType.getResult();

                        // A non-zero code or a missing list both count as failure. Unlike
                        // createServiceRequest, the server's messages are not copied here; the
                        // caller gets only the general error.
                        if (responseCode != 0 || getPlatformsResponseType.getPlatforms() == null) {
                            // Each cause is logged on its own, so when both hold, two log lines
                            // are written.
                            if (responseCode != 0) {
                                Log.getInstance().getLogger().fine(clientVersion + ": Web service client " +
                                                                   GetPlatformsResponseType.class.getName() +
                                                                   " result is " + responseCode);
                            }
                            if (getPlatformsResponseType.getPlatforms() == null) {
                                Log.getInstance().getLogger().fine(clientVersion + ": Web service client " +
                                                                   GetPlatformsResponseType.class.getName() +
                                                                   " platform list is null");
                            }
                            List<WebServiceError> webServiceErrors = getGeneralExceptionError();
                            webServiceResultWrapper = new DataResultWrapper(webServiceErrors);
                        }
                        else {
                           ArrayOfString stringArray = getPlatformsResponseType.getPlatforms();
                           // The item array is handed to the wrapper as returned, with no copy or
                           // null check.
                           String[] values = stringArray.getItem();
                           webServiceResultWrapper = new DataResultWrapper(values);
                        }
                    }
            }
            catch (Exception e) {
                Log.getInstance().getLogger().fine(clientVersion + ": " +
                                           e.getClass().getName() +
                                           " accessing web service client " + e.getMessage());
                List<WebServiceError> webServiceErrors = getGeneralExceptionError();
                webServiceResultWrapper = new DataResultWrapper(webServiceErrors);
            }
        }

        return webServiceResultWrapper;
    }


    /**
     * Stores the client and then asks the service for the OS list; unlike getPlatforms, it also
     * passes the locale.
     */
    DataResultWrapper getOS(ServiceRequestsClient serviceRequestsClient,
                                                       final String srToken,
                                                       final String clientVersion,
                                                       final String locale) {
        setServiceRequestsClient(serviceRequestsClient);
        return getOS(srToken, clientVersion, locale);
    }

    private DataResultWrapper getOS(String srToken, String clientVersion, String locale) {
        DataResultWrapper webServiceResultWrapper = null;

        if (getServiceRequestsClient() == null) {
            Log.getInstance().getLogger().fine(clientVersion + ": Web service client not initialized.");
            webServiceResultWrapper = new DataResultWrapper(getGeneralExceptionError());
        }
        else {
            try {
                GetOSResponseType getOSResponseType = getServiceRequestsClient().getOS(srToken, clientVersion, locale);

                if (getOSResponseType == null) {
                    Log.getInstance().getLogger().fine(clientVersion + ": Web service client returned null " +
                                                       GetOSResponseType.class.getName());
                    List<WebServiceError> webServiceErrors = getGeneralExceptionError();
                    webServiceResultWrapper = new DataResultWrapper(webServiceErrors);
                }
                else {
                    int responseCode = getOSResponseType.getResult();

                    // Same failure rule as getPlatforms: a non-zero code or a null OS list
                    // produces the general error rather than the server's messages.
                    if (responseCode != 0 || getOSResponseType.getOslist() == null) {
                        if (responseCode != 0) {
                           Log.getInstance().getLogger().fine(clientVersion + ": Web service client " +
                                                              GetOSResponseType.class.getName() +
                                                              " result is " + responseCode);
                        }
                        if (getOSResponseType.getOslist() == null) {
                           Log.getInstance().getLogger().fine(clientVersion + ": Web service client " +
                                                              GetOSResponseType.class.getName() +
                                                              " OS list is null");
                        }
                        List<WebServiceError> webServiceErrors = getGeneralExceptionError();
                        webServiceResultWrapper = new DataResultWrapper(webServiceErrors);
                    }
                    else {
                        // On success, the raw string items of the OS list become the wrapper's
                        // data.
                        ArrayOfString stringArray = getOSResponseType.getOslist();
                        String[] values = stringArray.getItem();
                        webServiceResultWrapper = new DataResultWrapper(values);
                    }
                }
            }
            catch (Exception e) {
                Log.getInstance().getLogger().fine(clientVersion + ": " +
                                   e.getClass().getName() +
                                   " accessing web service client " + e.getMessage());
                List<WebServiceError> webServiceErrors = getGeneralExceptionError();
                webServiceResultWrapper = new DataResultWrapper(webServiceErrors);
            }
        }

        return webServiceResultWrapper;
    }

    /**
     * Check if the user has permission to make a service request.
     * @return AuthorizeResultWrapper The Result indicates whether the user has permission to file a service request.
     */
    AuthorizeResultWrapper authorize(ServiceRequestsClient serviceRequestsClient,
                                                        String srToken,
                                                        String clientVersion,
                                                        String locale) {
        // Stores the client for the private overload to read back.
        setServiceRequestsClient(serviceRequestsClient);
        // The package-level method takes the token before the client version, but the private
        // overload and the client's authorize call take the client version first; the arguments
        // are reordered here to match.
        return authorize(clientVersion, srToken, locale);
    }

    /**
     * Success is recorded only as a true flag; failures carry either the server's messages or the
     * general error, following the same steps as createServiceRequest.
     */
    private AuthorizeResultWrapper authorize(String clientVersion, String srToken, String locale) {
        AuthorizeResultWrapper authorizeResultWrapper = null;

        if (getServiceRequestsClient() == null) {
            Log.getInstance().getLogger().fine(clientVersion + ": Web service client not initialized.");
            authorizeResultWrapper = new AuthorizeResultWrapper(getGeneralExceptionError());
        }
        else {
            try {
                AuthorizeResponseType authorizeResponseType =
                    getServiceRequestsClient().authorize(clientVersion, srToken, locale);

                if (authorizeResponseType == null) {
                    Log.getInstance().getLogger().fine(clientVersion + ": Web service client returned null " +
                                               AuthorizeResponseType.class.getName());
                    authorizeResultWrapper = new AuthorizeResultWrapper(getGeneralExceptionError());
                }
                else {
                    int responseCode = authorizeResponseType.getResult();

                    // Result code 0 is the only value that grants permission; every other code is
                    // returned as errors.
                    if (responseCode == 0) {
                        authorizeResultWrapper = new AuthorizeResultWrapper(true);
                    }
                    else {
                        List<WebServiceError> webServiceErrors = new ArrayList<WebServiceError>();
                        // A null messages object throws here and is reported through the catch
                        // block as the general error.
                        MWMessage[] mwMessages = authorizeResponseType.getMessages().getMessage();

                        if (mwMessages != null) {
                             for (MWMessage mwMessage : mwMessages) {
                                WebServiceError webServiceError = new WebServiceError();
                                webServiceError.setCode(mwMessage.getCode());
                                webServiceError.setDescription(mwMessage.getDescription());
                                webServiceError.setName(mwMessage.getName());
                                webServiceError.setSeverity(mwMessage.getSeverity());
                                webServiceErrors.add(webServiceError);
                            }
                        }

                        authorizeResultWrapper = new AuthorizeResultWrapper(webServiceErrors);
                    }
                }

            }
            catch (Exception e) {
                Log.getInstance().getLogger().fine(clientVersion + ": " +
                                           e.getClass().getName() +
                                           " accessing web service client " + e.getMessage());
                authorizeResultWrapper = new AuthorizeResultWrapper(getGeneralExceptionError());
            }
        }

        return authorizeResultWrapper;
    }

    /**
     * Builds a new list on each call, holding one error whose description is the localized text
     * for this key; code, name and severity are left unset. Each caller gets its own list, so
     * changing one result does not affect another.
     */
    private static List<WebServiceError> getGeneralExceptionError() {
        List<WebServiceError> webServiceErrors = new ArrayList<WebServiceError>();
        WebServiceError webServiceError =  new WebServiceError();
        webServiceError.setDescription(SRUtils.getString("universalLogin.general.execption"));
        webServiceErrors.add(webServiceError);
        return webServiceErrors;
    }
}
