/*
 * Stand-in for the installer wizard's component names: toString() gives the name.
 */
package com.mathworks.instwiz.resources;

public interface ComponentName {
}
