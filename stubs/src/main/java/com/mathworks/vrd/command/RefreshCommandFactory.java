/*
 * Stand-in for the licence framework's update command factory.
 */
package com.mathworks.vrd.command;

public interface RefreshCommandFactory {

    ServiceCommand createRefreshCommand();
}
