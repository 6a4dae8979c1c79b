/*
 * Observes License objects and records whether, after license actions, the user must be told the
 * main license was deactivated or that a restart is needed. It also removes the stored preference
 * of any license that reports deactivation. handlePostAction shows the matching dialog once and
 * then resets the state, so each prompt appears only once per batch of updates.
 */
package com.mathworks.webintegration.vrd;

import com.mathworks.services.Prefs;
import com.mathworks.vrd.license.License;
import com.mathworks.vrd.model.VRDModel;
import com.mathworks.vrd.view.VRDView;

import java.awt.Frame;
import java.util.Observable;
import java.util.Observer;

class PostActionHandler implements Observer
{
    private final VRDModel fModel;
    private final VRDView  fView;
    private final License  fMatlabLicense;
    private enum PromptState { NO_PROMPT, MATLAB_DEACTIVATED, RESTART_REQUIRED }
    /**
     * The latest qualifying update wins; MATLAB_DEACTIVATED can be replaced by RESTART_REQUIRED if
     * another license changes afterwards.
     */
    private PromptState fState = PromptState.NO_PROMPT;

    PostActionHandler(final VRDModel model,
        final VRDView view,
        final License matlabLicense)
    {
        fModel = model;
        fView = view;
        fMatlabLicense = matlabLicense;
    }

    public void update(final Observable observable, final Object object)
    {
        // Updates from anything other than a License are ignored.
        if ( observable instanceof License )
        {
            final License license = (License) observable;
            if ( license.getLicenseStatus().isDeactivated() )
            {
                // The preference key comes from the model for this license, so its saved data is
                // dropped once it is deactivated.
                Prefs.remove( fModel.getPrefString( license ) );
                if ( license.equals( fMatlabLicense ) )
                    fState = PromptState.MATLAB_DEACTIVATED;
                else
                    fState = PromptState.RESTART_REQUIRED;
            }
            else if ( license.getLicenseStatus().wasActionPerformed() )
            {
                fState = PromptState.RESTART_REQUIRED;
            }
        }
    }

    public void handlePostAction(final Frame parent)
    {
        // The parent is set even when no prompt is pending.
        fView.setParent( parent );

        if ( fState.equals( PromptState.MATLAB_DEACTIVATED ) )
        {
            final String title = fView.intlString( "deactivate.matlab.title" );
            final String msg = fView.intlString( "deactivate.matlab.msg" );
            final String okStr = fView.intlString( "deactivate.matlab.option" );
            fView.complete( fMatlabLicense, title, msg, okStr,
                true, false);
        }
        else if ( fState.equals( PromptState.RESTART_REQUIRED ) )
        {
            final String title = fView.intlString( "required.restart.title" );
            final String msg = fView.intlString( "required.restart.msg" );
            final String okStr = fView.intlString( "required.restart.option" );
            fView.complete( fMatlabLicense, title, msg, okStr,
                true, false);
        }

        // Reset after showing, so the same prompt is not shown again until a new update arrives.
        fState = PromptState.NO_PROMPT;
    }
}
