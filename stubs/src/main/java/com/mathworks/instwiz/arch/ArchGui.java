/*
 * Stand-in for the installer wizard's platform look helpers; nothing of it is called.
 */
package com.mathworks.instwiz.arch;

public interface ArchGui {
}
