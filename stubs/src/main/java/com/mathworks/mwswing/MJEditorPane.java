/*
 * Stand-in for the host's Swing editor pane. Only the members this project calls.
 */
package com.mathworks.mwswing;

import javax.swing.JEditorPane;

public class MJEditorPane extends JEditorPane {

    public MJEditorPane(String type, String text) {
        super(type, text);
    }
}
