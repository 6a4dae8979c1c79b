/*
 * Names six operation kinds: login, search, tag cloud, details, download and upload.
 */
package com.mathworks.webintegration.fileexchange.ui.util;

public enum FXIM_OPERATIONS{
    LOGIN, SEARCH, TAG_CLOUD, DETAILS, DOWNLOAD, UPLOAD
}
