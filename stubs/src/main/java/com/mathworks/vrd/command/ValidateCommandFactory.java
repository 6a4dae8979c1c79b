/*
 * Stand-in for the licence framework's validation command factory.
 */
package com.mathworks.vrd.command;

public interface ValidateCommandFactory {

    ValidateCommand createValidateCommand();
}
