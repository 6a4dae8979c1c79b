package com.mathworks.webintegration.checkforupdates.view.updateDialog;

public interface UpdateDialogPanel
{
    /**
     * Show the update dialog panel
     * @param version       - current version string
     * @param currentBuild  - current build as integer
     * @param latestBuild   - latest build as integer
     */
    public void show(String version, int currentBuild, int latestBuild);
    
    /**
     * The implementation shown leaves dispose empty, so calling it neither closes the dialog nor
     * releases the parent.
     */
    public void dispose();
}
