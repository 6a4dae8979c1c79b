/*
 * Stand-in for the installer wizard's platform look helper factory.
 */
package com.mathworks.instwiz.arch;

public class ArchGuiFactoryImpl implements ArchGuiFactory {

    public ArchGui create() {
        return new ArchGui() {
        };
    }
}
