package com.mathworks.webintegration.supportrequest;

import com.mathworks.login.WebServiceError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Entity wrapper for a WebService's result values.
 */
public class WebServiceResultWrapper {

    /**
     * Null means no errors were set; this differs from an empty list, and getErrors keeps that
     * difference.
     */
    protected List<WebServiceError> fWebServiceErrors;

    WebServiceResultWrapper() {
        this(null);
    }

    /**
     * Constructs a WebServiceResultWrapper with a list of web service errors,
     * which may be empty.
     *
     * @param aWebServiceErrors list of {@code WebServiceError} which may be empty or null
     */
    WebServiceResultWrapper(final List<WebServiceError> aWebServiceErrors) {
        setErrors(aWebServiceErrors);
    }

    /**
     * Sets a copy of the list of errors returned from the external web service.
     *
     * @param aErrors a list of {@code WebServiceError}, or null for no errors
     */
    protected void setErrors(final List<WebServiceError> aErrors) {
        if (aErrors != null) {
            // A copy, so later changes to the caller's list do not reach this wrapper.
            fWebServiceErrors = new ArrayList<WebServiceError>(aErrors.size());
            fWebServiceErrors.addAll(aErrors);
        } else {
            fWebServiceErrors = null;
        }
    }

    /**
     * Returns an unmodifiable list of the {@code WebServiceError} values returned by the Web Service.
     *
     * @return {@code List<WebServiceError>} unmodifiable list of errors, or null if none were set
     */
    List<WebServiceError> getErrors() {
        // The view is read-only, but it is backed by the field, so a later setErrors call in a
        // subclass is not reflected in earlier views.
        return (fWebServiceErrors != null) ? Collections.unmodifiableList(fWebServiceErrors) : null;
    }
}
