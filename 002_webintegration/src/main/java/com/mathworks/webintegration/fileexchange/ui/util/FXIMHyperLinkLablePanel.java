package com.mathworks.webintegration.fileexchange.ui.util;

import com.mathworks.mwswing.MJLabel;
import com.mathworks.mwswing.MJPanel;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.ImageIcon;

/**
 * Panel for displaying an optional image and a hyperlink.
 *
 */
public class FXIMHyperLinkLablePanel extends MJPanel {
	
	/**
	 * This field is not used in the code shown here.
	 */
	private final MessageFormat messageFormat = new MessageFormat("<html><a href=\"\">{0}</a></html>");
	
	private final Insets textInsets = new Insets(0,5,0,0);
	private final Insets defaultInsets = new Insets(0,0,0,0);
	
	private final GridBagConstraints gbc = new GridBagConstraints();
	
	private FXIMLinkLabel hyperLinkText;
	private final MJLabel imageLabel = new MJLabel();
	private Font font = FontUtil.TITLE;
	
	/**
	 * 
	 * @param image to display
	 * @param text to display in the link
	 * @param url for the link
	 */
	public FXIMHyperLinkLablePanel(ImageIcon image, String text, String url) {
		this.setLayout(new GridBagLayout());
		makeLinktextWithImage(image, text, url);
		this.setOpaque(false);
	}
	
	/**
	 * 
	 * @param image to display
	 * @param text to display in the link
	 * @param url for the link
	 * @param font of text
	 */
	public FXIMHyperLinkLablePanel(ImageIcon image, String text, String url, Font font) {
		// The chained constructor has already built the label with the default TITLE font, so the
		// given font has to be applied to the label again afterwards.
		this(image, text, url);
		this.font = font;
		hyperLinkText.setFont(font);
	}
	
	/**
	 * 
	 * @param text to display in the link
	 * @param url for the link
	 */
	public FXIMHyperLinkLablePanel(String text, String url) {
		this.setLayout(new GridBagLayout());
		makeLinkTextWithoutImage(text, url);
		this.setOpaque(false);
	}
	
	/**
	 * creates hyperlink text with an image
	 * @param imageicon image to display
	 * @param title text to display
	 * @param url url for the link
	 */
	public void makeLinktextWithImage(ImageIcon imageicon, String title, String url){
		// The gbc object is shared and changed step by step. The image sits in column 0 with no
		// weight, and the link sits in column 1 with weightx 1 and a 5-pixel left inset, so the
		// link takes any extra width.
		gbc.anchor           = GridBagConstraints.WEST;
		gbc.fill             = GridBagConstraints.NONE;
		gbc.insets           = defaultInsets;
		
		imageLabel.setIcon(imageicon);
		gbc.gridx  = 0;
		gbc.gridy  = 0;
		gbc.weightx = 0;
		gbc.weighty = 0;
		this.add(imageLabel,gbc);
	
		// Calling this method again adds another image and another label, and hyperLinkText then
		// refers only to the newest label.
		hyperLinkText = new FXIMLinkLabel((title), url, font);
		gbc.weightx = 1;
		gbc.gridx = 1;	
		gbc.insets = textInsets;
		this.add(hyperLinkText, gbc);
	}
	
	/**
	 * 
	 * @param title text to display
	 * @param url url for the link
	 */
	private void makeLinkTextWithoutImage(String title, String url){
		gbc.anchor           = GridBagConstraints.WEST;
		gbc.fill             = GridBagConstraints.NONE;
		gbc.insets           = defaultInsets;
		hyperLinkText = new FXIMLinkLabel(title, url, font);
		gbc.weightx = 1;
		gbc.gridx = 0;
		this.add(hyperLinkText, gbc);
			
	}
	

}
