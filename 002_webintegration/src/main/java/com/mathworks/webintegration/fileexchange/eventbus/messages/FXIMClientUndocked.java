package com.mathworks.webintegration.fileexchange.eventbus.messages;

import java.awt.Frame;

/**
 * 
 * Message used to notify that the client has been undocked.
 * 
 * message: MessageBroker.notify( new FXIMClientUndocked(frame) );  
 * 
 */
public class FXIMClientUndocked {
    
    private final Frame frame;
    
    /**
     * Hands subscribers the frame the client now lives in, held by reference.
     */
    public FXIMClientUndocked(Frame frame) {
        this.frame = frame;
    }

    public Frame getFrame() {
        return frame;
    }

}
