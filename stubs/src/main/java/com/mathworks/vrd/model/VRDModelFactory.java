/*
 * Stand-in for the licence framework's model factory.
 */
package com.mathworks.vrd.model;

public interface VRDModelFactory {

    VRDModel createVRDModel(String userLoginName);
}
