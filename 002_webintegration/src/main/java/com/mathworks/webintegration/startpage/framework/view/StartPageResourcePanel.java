/*
 * Builds the shipped-links section once, at construction: a subtitle, then one entry per resource
 * in the order the bundle lists their ids, each added with false, unlike the products panel.
 */
package com.mathworks.webintegration.startpage.framework.view;

import com.mathworks.webintegration.startpage.framework.StartPageModel;
import com.mathworks.webintegration.startpage.framework.StartPageResource;
import com.mathworks.webintegration.startpage.util.Util;

/**
 * Lists the resource links shipped with the start page.
 */
class StartPageResourcePanel extends ResourcePane {

    StartPageResourcePanel(StartPageModel model) {
        addSubtitleText(Util.intlString("splash.resources.title"), true);
        for (StartPageResource resource : model.getStartPageResources()) {
            addResource(resource, false);
        }
    }
}
