package com.mathworks.webintegration.checkforupdates.dao;

import com.mathworks.mlwebservices.dws.v2.gen.Software;

import java.util.Collection;

/**
 * DAO interface for retrieving available upgrades
 */
public interface UpgradesDao {
    /**
     * Gets the available releases on the web
     * @return list of upgrades
     */
    public Collection<Software> getAvailableUpgrades();
}
