/* Stand-in for the host's JProgressBar subclass: the plain Swing class. Only the members this project calls. */
package com.mathworks.mwswing;

import javax.swing.JProgressBar;

public class MJProgressBar extends JProgressBar {
}
