/* Stand-in for the host's Swing progress bar. */
package com.mathworks.mwswing;

import javax.swing.JProgressBar;

public class MJProgressBar extends JProgressBar {
}
