/*
 * Configures a file-based DAO from the given path and always reports the wrapper strategy type.
 */
package com.mathworks.webintegration.startpage.util;

import com.mathworks.product.dao.DaoStrategyType;
import com.mathworks.product.dao.config.file.AbstractFileDaoConfig;

public class SimpleDaoConfig extends AbstractFileDaoConfig {
  public SimpleDaoConfig(final String pPath) {
    super(pPath);
  }

  public DaoStrategyType getType() {
    return DaoStrategyType.WRAPPER;
  }
}
