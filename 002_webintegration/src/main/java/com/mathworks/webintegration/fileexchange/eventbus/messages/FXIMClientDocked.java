/*
 * Carries the Frame given at construction in a final field and returns it as passed.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

import java.awt.Frame;

public class FXIMClientDocked {
    
    private final Frame frame;
    
    public FXIMClientDocked(Frame frame) {
        this.frame = frame;
    }

    public Frame getFrame() {
        return frame;
    }

}
