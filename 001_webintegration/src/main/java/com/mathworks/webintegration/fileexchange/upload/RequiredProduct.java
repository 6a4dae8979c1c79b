package com.mathworks.webintegration.fileexchange.upload;

import com.mathworks.product.AbstractProduct;

/**
 * A RequiredProduct wraps a product and records whether the user has it
 * installed. All product details are delegated to the wrapped product.
 */
public class RequiredProduct extends AbstractProduct {
    
    /**
     * Fixed at construction; there is no setter.
     */
    private boolean isInstalled;
    private AbstractProduct mathworksProduct;
    
    public RequiredProduct(boolean installed, AbstractProduct product) {
        this.isInstalled = installed;
        this.mathworksProduct = product;
    }
    
    public boolean isInstalled() {
        return isInstalled;
    }
    
    /**
     * Each getter forwards to the wrapped product, so a null product passed to the constructor
     * fails only when a getter is first called.
     */
    public Integer getBitNumber() {
        return mathworksProduct.getBitNumber();
    }
    
    public String getName() {
        return mathworksProduct.getName();
    }
    
    public String getVersion() {
        return mathworksProduct.getVersion();
    }
    
    public String getRelease() {
        return mathworksProduct.getRelease();
    }
    
    public String getDate() {
        return mathworksProduct.getDate();
    }
    
}
