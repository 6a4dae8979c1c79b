package com.mathworks.webintegration.supportrequest;

/**
 * LoadData contains values for the expected data elements loaded for the support request panels
 */
enum LoadData {
    /**
     * Each value has a flag in the loader's map that turns true once that item is set.
     */
    PLATFORM,
    EXTENDED_OS,
    PRODUCTS,
    MATLAB_VERSION,
    MATLAB_LICENSE,
    JAVA_VERSION,
}
