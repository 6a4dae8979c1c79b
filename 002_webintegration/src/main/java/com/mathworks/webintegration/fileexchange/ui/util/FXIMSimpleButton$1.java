/*
 * Declares an empty package-private class with no members.
 */
package com.mathworks.webintegration.fileexchange.ui.util;

class FXIMSimpleButton$1 {}
