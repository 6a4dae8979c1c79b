/*
 * Contract for fetching a collection of software upgrades.
 */
package com.mathworks.webintegration.fileexchange.dao;

import com.mathworks.mlwebservices.dws.v2.gen.Software;

import java.util.Collection;

public interface DownloadServiceDao {

    Collection<Software> getUpgrades();
}
