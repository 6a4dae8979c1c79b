package com.mathworks.webintegration.startpage.framework;

import java.awt.event.ActionListener;

/**
 * One entry listed on the start page: the link text, the text after it and what a click on the
 * link does.
 */
public class StartPageResource {

    private final String fName;
    private final String fDescription;
    private final ActionListener fActionListener;

    /**
     * All three are stored as given, with no null checks. The page reads them through the getters.
     */
    public StartPageResource(String name, String description, ActionListener actionListener) {
        fName = name;
        fDescription = description;
        fActionListener = actionListener;
    }

    public String getName() {
        return fName;
    }

    public String getDescription() {
        return fDescription;
    }

    public ActionListener getActionListener() {
        return fActionListener;
    }
}
