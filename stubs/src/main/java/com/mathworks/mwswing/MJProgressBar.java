/*
 * Stand-in for the host's Swing progress bar. Only the members this project calls.
 */
package com.mathworks.mwswing;

import javax.swing.JProgressBar;

public class MJProgressBar extends JProgressBar {
}
