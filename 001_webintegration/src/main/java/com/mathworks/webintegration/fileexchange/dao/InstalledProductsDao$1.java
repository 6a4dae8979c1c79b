/*
 * Empty package-private class with no members or behavior.
 */
package com.mathworks.webintegration.fileexchange.dao;

class InstalledProductsDao$1 {}
