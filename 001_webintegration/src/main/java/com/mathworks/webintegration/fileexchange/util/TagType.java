/*
 * Enumerates two tag kinds, LIST and CLOUD, with no further data or behavior.
 */
package com.mathworks.webintegration.fileexchange.util;

public enum TagType {
    LIST, 
    CLOUD;
}
