/*
 * Contract for a container exposing its parent Component, with validate and close.
 */
package com.mathworks.webintegration.supportrequest;

import java.awt.Component;

interface SRComponentParent{
    public Component getParentComponent();

    public void validate();

    public void close();
}
