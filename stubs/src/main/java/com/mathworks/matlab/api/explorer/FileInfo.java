/*
 * Stand-in for the host file browser's FileInfo type; the project only passes it on.
 */
package com.mathworks.matlab.api.explorer;

public interface FileInfo {
}
