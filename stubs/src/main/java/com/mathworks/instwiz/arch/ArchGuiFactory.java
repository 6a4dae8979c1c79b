/*
 * Stand-in for the installer wizard's platform look helper factory.
 */
package com.mathworks.instwiz.arch;

public interface ArchGuiFactory {

    ArchGui create();
}
