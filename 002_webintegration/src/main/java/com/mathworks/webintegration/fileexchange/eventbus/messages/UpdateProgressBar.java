/*
 * Message that reports download progress as bytes received so far and total size, both doubles;
 * for example, 512 of 2048 bytes gives a fraction of 0.25.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

import java.util.logging.Logger;

public class UpdateProgressBar {
	private static final Logger log=Logger.getLogger(UpdateProgressBar.class.getName());
	private double bytesDownloaded;
	private double size;

	public UpdateProgressBar(double bytesDownloaded,double size)
	{
		this.bytesDownloaded=bytesDownloaded;
		this.size=size;
	}
	
	public double getBytesDownloaded()
	{
		return bytesDownloaded;
	}
	
	public double getSize()
	{
		return size;
	}
}
