/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.mathworks.webintegration.fileexchange.dao.wsdao;

class WsDownloadServiceDao$1 {
}
