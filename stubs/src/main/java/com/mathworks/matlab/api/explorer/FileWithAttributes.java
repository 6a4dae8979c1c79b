/*
 * Stand-in for the host file browser's FileWithAttributes type; the project only passes it on.
 */
package com.mathworks.matlab.api.explorer;

public interface FileWithAttributes {
}
