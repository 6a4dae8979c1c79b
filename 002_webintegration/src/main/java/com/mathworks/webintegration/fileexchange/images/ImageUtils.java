package com.mathworks.webintegration.fileexchange.images;

import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

public class ImageUtils
{
	private static final Logger log=Logger.getLogger(ImageUtils.class.getName());

	private ImageUtils()
	{
	}


	/**
	 * Returns the image itself when it is already a BufferedImage; otherwise it draws it into a
	 * new one of the same size.
	 */
	private static BufferedImage toBufferedImage( Image img )
	{
		if ( img instanceof BufferedImage )
		{
			return ( BufferedImage ) img;
		}

		// Make sure the image is fully loaded
		Image i = new ImageIcon( img  ).getImage();
		boolean hasAlpha = hasAlpha( i );

		BufferedImage bimage = null;
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		try
		{
			int transparency = Transparency.OPAQUE;
			if ( hasAlpha )
			{
				// BITMASK keeps only fully transparent or opaque pixels, so partial alpha is lost
				// on the screen-compatible path.
				transparency = Transparency.BITMASK;
			}

			GraphicsDevice gs = ge.getDefaultScreenDevice();
			GraphicsConfiguration gc = gs.getDefaultConfiguration();
			bimage = gc.createCompatibleImage(
				i.getWidth( null ), i.getHeight( null ), transparency );
		}
		catch ( HeadlessException e )
		{
			// The system does not have a screen
		}

		// Reached when there is no screen (headless) or no compatible image was created; falls
		// back to a plain RGB or ARGB buffer.
		if ( bimage == null )
		{
			// Create a buffered image using the default color model
			int type = BufferedImage.TYPE_INT_RGB;
			if ( hasAlpha )
			{
				type = BufferedImage.TYPE_INT_ARGB;
			}

			bimage = new BufferedImage(i.getWidth( null ), i.getHeight( null ), type );
		}

		// Copy image to buffered image
		Graphics g = bimage.createGraphics();

		// Paint the image onto the buffered image
		g.drawImage( i, 0, 0, null );
		g.dispose();

		return bimage;
	}

	/**
	 * Scales to exactly width by height with no regard for aspect ratio; a 200x100 image at 40x40
	 * comes out squashed.
	 */
	public static ImageIcon getScaledImageIcon( ImageIcon icon, int width, int height )
	{
		BufferedImage bufferedImage = toBufferedImage( icon.getImage() );

		// No scaling hint flags are requested
		Image image = bufferedImage.getScaledInstance( width, height, 0 );

    		return ( new ImageIcon( image ) );

	}


	// Returns true if this image has transparent pixels
	private static boolean hasAlpha( Image image )
	{
		// If buffered image, the color model is readily available
		if ( image instanceof BufferedImage )
		{
			BufferedImage bimage = ( BufferedImage ) image;
			return bimage.getColorModel().hasAlpha();
		}

		// Use a pixel grabber to retrieve the image's color model;
		// grabbing a single pixel is usually sufficient
		PixelGrabber pg = new PixelGrabber( image, 0, 0, 1, 1, false );
		try
		{
			pg.grabPixels();
		}
		catch ( InterruptedException e )
		{
		}

		// Return true if transparency exists within this image
		return pg.getColorModel().hasAlpha();
	}
}
