/*
 * Carries one final tab index, stored by the constructor without any range check.
 */
package com.mathworks.webintegration.fileexchange.eventbus.messages;

public class MoreLabelClicked {
	private final int tabNdx;
	public MoreLabelClicked(int tabNdx) {
		this.tabNdx = tabNdx;
	}
	
	public int getTabNdx() {
		return tabNdx;
	}
	
}
