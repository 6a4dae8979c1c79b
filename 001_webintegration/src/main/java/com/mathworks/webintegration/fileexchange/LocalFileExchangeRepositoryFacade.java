/*
 * Per-platform download folders below a user's home, inherited by implementers.
 */
package com.mathworks.webintegration.fileexchange;

public interface LocalFileExchangeRepositoryFacade {
	
    static final String WIN_FX_DIR = "\\Documents\\MATLAB\\Downloads";
    static final String UNIX_FX_DIR = "/.matlab/downloads";   
	
}
