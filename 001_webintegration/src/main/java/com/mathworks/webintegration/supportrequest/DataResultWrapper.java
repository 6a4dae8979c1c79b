/*
 * Holds the result of a web service call that returns a list of strings: either the data, copied
 * from the array into a private list, or the service's errors. getData hands out a read-only view,
 * or null when the wrapper was built from errors or from a null array.
 */
package com.mathworks.webintegration.supportrequest;

import com.mathworks.login.WebServiceError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DataResultWrapper extends WebServiceResultWrapper {
    private List<String> fData;

    DataResultWrapper(String[] data) {
        setData(data);
        setErrors(null);
    }

    DataResultWrapper(List<WebServiceError> errors) {
        setErrors(errors);
        setData(null);
    }


    //-----------------------------------------
    // Private methods
    //-----------------------------------------

    private void setData(String[] data) {
        if (data != null) {
            fData = new ArrayList<String>();
            fData.addAll(Arrays.asList(data));
        }
    }


    //-----------------------------------------
    // Package methods
    //-----------------------------------------

    List<String> getData() {
        return (fData != null) ? Collections.unmodifiableList(fData) : fData;
    }
}
