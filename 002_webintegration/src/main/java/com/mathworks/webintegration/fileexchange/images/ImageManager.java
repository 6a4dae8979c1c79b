/*
 * Lazily created singleton that supplies Swing labels showing remote images, as thumbnails and for
 * the preview pane. Thumbnails are fetched on a cached thread pool. The caller gets a loading
 * label at once, and the worker later stores the finished label in thumbnailMap and announces it
 * through MessageBroker with an ImageRetrieved message. Previews are fetched on the calling
 * thread. Both paths share the static imageMap of full-size icons keyed by URL path, so an image
 * fetched by either path lets the other skip the network.
 */
package com.mathworks.webintegration.fileexchange.images;

import com.mathworks.mwswing.MJLabel;
import com.mathworks.webintegration.fileexchange.DesktopClientProperties;
import com.mathworks.webintegration.fileexchange.eventbus.engine.MessageBroker;
import com.mathworks.webintegration.fileexchange.eventbus.messages.ImageRetrieved;
import com.mathworks.webintegration.fileexchange.resources.MessageResources;

import java.awt.MediaTracker;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

public final class ImageManager
{	
	private static final Logger log = Logger.getLogger( ImageManager.class.getName() );

	/**
	 * Assigned only inside the synchronized getInstance, so the check-then-create step cannot
	 * produce two instances.
	 */
	private static ImageManager instance;

	private static final int THUMBNAIL_IMAGE_WIDTH = 40;
	private static final int THUMBNAIL_IMAGE_HEIGHT = 40;

	private static final int PREVIEW_IMAGE_WIDTH = 142;
	private static final int PREVIEW_IMAGE_HEIGHT = 120;

	private final ImageIcon noImageThumbnail;

	private final ImageIcon noImagePreview;
	private final ImageIcon loadingThumbnail;

	private final JComponent previewNoImageIconComp;
	private final JComponent loadingImageIconComp;
	
	/**
	 * Each uncached thumbnail request submits one task; the pool reuses idle threads or creates
	 * new ones with no upper bound.
	 */
	private final ExecutorService executor = Executors.newCachedThreadPool();

	/**
	 * Synchronized because pool threads and callers use these maps at the same time; imageMap keys
	 * are the bare URL path, while thumbnailMap keys add the "-thumbnail" suffix.
	 */
	private static final Map<String,ImageIcon>  imageMap = Collections.synchronizedMap(new HashMap<String,ImageIcon>());
	private static final Map<String,JComponent> thumbnailMap = Collections.synchronizedMap(new HashMap<String,JComponent>());


	public synchronized static ImageManager getInstance()
	{
		if ( instance == null )
		{
			instance = new ImageManager();
		}

		return instance;
	}

	private ImageManager()
	{
		noImageThumbnail            = new ImageIcon( getClass().getClassLoader().getResource( MessageResources.NO_IMAGE_THUMBNAIL_ICON         ) );
		noImagePreview              = new ImageIcon( getClass().getClassLoader().getResource( MessageResources.NO_IMAGE_PREVIEW_ICON          ) );
		loadingThumbnail            = new ImageIcon( getClass().getClassLoader().getResource( MessageResources.LOADING_IMAGE_THUMBNAIL_ICON   ) );
		
		previewNoImageIconComp      = new MJLabel  ( noImagePreview );
		loadingImageIconComp        = new MJLabel  ( loadingThumbnail      );
	}

	
	/**
	 * Returns a cached thumbnail label if one exists, otherwise a new loading label while a
	 * background task fetches the image; the real label reaches listeners only through the
	 * ImageRetrieved message for this path. A null urlString throws NullPointerException at trim.
	 */
	public JComponent getImageThumbnailByUrlString( final String urlString )
	{
		// If no image string exists, then there are no reasons to go trying to "retrieve it" from the web

		if ( urlString.trim().length() == 0 )
		{
			return new MJLabel( new ImageIcon( getClass().getClassLoader().getResource( MessageResources.NO_IMAGE_THUMBNAIL_ICON ) ) );
		}


		final String key = urlString + "-thumbnail";


		// Entries are never removed, so a key found by containsKey is still present for the get
		// that follows.
		if ( thumbnailMap.containsKey( key  ) )
		{
			log.fine( "getImageThumbnailByUrlString called .. cache" );
			return thumbnailMap.get( key  );
		}
		else
		{
			log.fine( "getImageThumbnailByUrlString called .. thread" );


			// Add a new task to the Executor to load the remote file
			executor.submit( new Runnable()
			{
				public void run()
				{
					try
					{
						// Each task waits five seconds before fetching; an interrupt only cuts the
						// wait short and is logged, and the fetch still runs.
						Thread.sleep( 5000 );
					}
					catch ( InterruptedException e )
					{
						log.info( "InterruptedException: " + e.getMessage() );
					}

					MJLabel label = null;

					try
					{
						if ( urlString.trim().length() == 0 )
						{
							throw new MalformedURLException();
						}

						// The path is appended to the configured host name with no separator
						// added, and ImageIcon loads the URL synchronously, so this pool thread
						// blocks until the load ends.
						ImageIcon icon = new ImageIcon( new URL( DesktopClientProperties.getRemoteFileStoreHostName() + urlString )  );

				    	// Only a COMPLETE load counts as success; ERRORED or ABORTED leaves label
				    	// null, which falls through to the no-image icon below.
				    	if ( icon.getImageLoadStatus() == MediaTracker.COMPLETE )
				    	{
							// Put the image in the cache for this class
							ImageManager.imageMap.put( urlString, icon );

				    		ImageIcon scaledImageIcon = ImageUtils.getScaledImageIcon( icon, THUMBNAIL_IMAGE_WIDTH, THUMBNAIL_IMAGE_HEIGHT );
							
							label =  new MJLabel( scaledImageIcon );
						}
					}
					catch ( MalformedURLException e )
					{
						log.fine( "MalformedURLException: " + e.getMessage() );
					}
					catch ( IOException e )
					{
						log.fine( "IOException: " + e.getMessage() );
					}


					// Failures are cached too, so the no-image label is stored under this key and
					// later calls return it without retrying the URL.
					if ( label == null )
					{
						label =  new MJLabel( new ImageIcon( getClass().getClassLoader().getResource( MessageResources.NO_IMAGE_THUMBNAIL_ICON ) ) );
					}

					// Store the icon into a hash-map for later retrieval
					ImageManager.thumbnailMap.put( key, label );

					// Listeners are notified on the pool thread, not on the Swing event thread.
					MessageBroker.notify( new ImageRetrieved( urlString, label ) );
				}
			} );
		}

		return new MJLabel( loadingThumbnail );
	}
	

	// Get an image for display within the preview pane
	public JComponent getImagePreviewByUrlString( String urlString )
	{
		// Runs on the caller's thread and blocks while an uncached image downloads; it returns a
		// new label scaled to 142 by 120, or the shared no-image component if the load fails or
		// throws.
		log.fine( "getImagePreviewByUrlString called" );

		// This local copy starts as the shared no-image label and is replaced only on success, so
		// every failure returns that one instance.
		JComponent previewNoImageIconComp = this.previewNoImageIconComp;

		// Is the image already in the cache?
		if ( imageMap.containsKey( urlString ) )
		{
			// Resize the image
			ImageIcon scaledImageIcon = ImageUtils.getScaledImageIcon( imageMap.get( urlString ), PREVIEW_IMAGE_WIDTH, PREVIEW_IMAGE_HEIGHT );

			previewNoImageIconComp =  new MJLabel( scaledImageIcon );
		}
		else
		{
			try
			{
				ImageIcon icon = new ImageIcon( new URL( DesktopClientProperties.getRemoteFileStoreHostName() + urlString )  );

		    	// On success the full-size icon is cached, so a later thumbnail fetch for the same
		    	// path stores into the same entry.
		    	if ( icon.getImageLoadStatus() == MediaTracker.COMPLETE )
		    	{
					// Put the image in the cache for this class
					ImageManager.imageMap.put( urlString, icon );

		    		ImageIcon scaledImageIcon = ImageUtils.getScaledImageIcon( icon, PREVIEW_IMAGE_WIDTH, PREVIEW_IMAGE_HEIGHT );
					previewNoImageIconComp = new MJLabel( scaledImageIcon );
				}
			}
			catch ( MalformedURLException e )
			{
				log.fine( "MalformedURLException: " + e.getMessage() );
			}
			catch ( IOException e )
			{
				log.fine( "IOException: " + e.getMessage() );
			}
		}

		return previewNoImageIconComp;
	}


	/**
	 * Returns the unscaled no-image thumbnail icon that the constructor loads once.
	 */
	public ImageIcon getNoImageImage()
	{
		return noImageThumbnail;
	}

	public JComponent getPreviewNoImageIconComp()
	{
		return previewNoImageIconComp;
	}
}
