/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.mathworks.webintegration.fileexchange.ui.tagcloud;

class TagListTable$1 {}
