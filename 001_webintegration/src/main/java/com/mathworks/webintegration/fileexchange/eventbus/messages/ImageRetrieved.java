package com.mathworks.webintegration.fileexchange.eventbus.messages;

import javax.swing.JComponent;

/**
 * A message reporting a thumbnail image has finished being retrieved from the
 * internet and provides the URL of the resource as well the image. This
 * information can be used to determine which Renderers should now be able to
 * receive the downloaded image from the list of currently displayed Renderers.
 *
 */
public class ImageRetrieved {
    /**
     * The url string identifies which displayed renderers should receive this image.
     */
    private String url;
    private JComponent image;

    /**
     * Both values are kept as given; matching renderers by url relies on the same string form
     * being used.
     */
    public ImageRetrieved(final String url, final JComponent image) {
        this.url = url;
        this.image = image;
    }

    public String getUrlString() {
        return url;
    }

    public JComponent getImage() {
        return image;
    }
}
