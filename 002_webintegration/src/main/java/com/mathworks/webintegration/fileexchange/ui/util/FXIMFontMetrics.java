/*
 * Gives FontMetrics, whose constructor is protected, a public constructor that takes the font.
 */
package com.mathworks.webintegration.fileexchange.ui.util;

import java.awt.Font;
import java.awt.FontMetrics;

public class FXIMFontMetrics extends FontMetrics {

	
	public FXIMFontMetrics(Font font) {
		super(font);
	}
	
}
