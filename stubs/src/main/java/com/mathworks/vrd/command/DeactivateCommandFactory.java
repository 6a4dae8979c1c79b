/*
 * Stand-in for the licence framework's deactivate command factory.
 */
package com.mathworks.vrd.command;

public interface DeactivateCommandFactory {

    ServiceCommand createDeactivateCommand();
}
