/*
 * Event-bus message carrying the changed search text, stored as given and possibly null.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

public class SearchTextFieldTextChanged {
    private String newText;

    public SearchTextFieldTextChanged(final String newText) {
        this.newText = newText;
    }

    public String getNewText() {
        return newText;
    }
}
