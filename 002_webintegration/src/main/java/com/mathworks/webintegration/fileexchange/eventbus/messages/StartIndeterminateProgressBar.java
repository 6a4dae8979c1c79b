package com.mathworks.webintegration.fileexchange.eventbus.messages;

/**
 * 
 * Message object without data.
 * 
 *
 */
public class StartIndeterminateProgressBar {
    
    /**
     * Carries no data; the type alone starts the indeterminate progress bar.
     */
    public StartIndeterminateProgressBar() {}

}
