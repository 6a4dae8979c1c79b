/*
 * Declares one lookup that returns the Software upgrades available for the given client transport
 * properties.
 */
package com.mathworks.webintegration.fileexchange.dao;

import com.mathworks.mlwebservices.dws.v2.gen.Software;
import com.mathworks.net.transport.MWTransportClientProperties;

import java.util.Collection;

public interface DownloadServiceDao
{
   public Collection<Software> getUpgrades(final MWTransportClientProperties mwClientProps);
}
