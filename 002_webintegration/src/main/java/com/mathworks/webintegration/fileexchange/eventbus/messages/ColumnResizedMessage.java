/*
 * Carries one integer column width, stored by the constructor and returned unchanged by
 * getColumWidth.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

public class ColumnResizedMessage {
   
    private int columWidth;
    
    public ColumnResizedMessage(int columnWidth) {
        this.columWidth = columnWidth;
    }
    
    public int getColumWidth() {
        return columWidth;
    }
}
