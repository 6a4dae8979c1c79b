/*
 * Supplies the license menu actions (refresh, activate, deactivate, manage) and enables them in
 * step with license validation. Construction turns the whole feature off when MATLAB is not
 * available, when running as a DML worker, or when building the config, view and controller
 * throws. getActions makes new action objects on each call through ActionList holders, which
 * remember them weakly so later enable changes reach existing menu items. startup is expected
 * after construction: it stores the parent frame and, after optional validation, enables refresh,
 * deactivate and activate. Manage is enabled from the start.
 */
package com.mathworks.webintegration.vrd;

import com.mathworks.instwiz.resources.ComponentName;
import com.mathworks.jmi.CompletionObserver;
import com.mathworks.jmi.Matlab;
import com.mathworks.mwswing.MJAbstractAction;
import com.mathworks.net.transport.MWTransportClientProperties;
import com.mathworks.net.transport.MWTransportClientPropertiesFactory;
import com.mathworks.vrd.config.VRDConfig;
import com.mathworks.vrd.config.VRDConfigFactory;
import com.mathworks.vrd.resources.VRDComponentName;
import com.mathworks.vrd.view.VRDView;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Action;

public final class LicenseActions
{
    /**
     * Property key under which each created action stores whether a menu separator follows it;
     * doesSeparatorFollow reads it back.
     */
    private static String SEPARATOR_FOLLOWS_KEY = "com.mathworks.webintegration.vrd.LicenseActions.SEPARATOR_FOLLOWS";
    private static String KEY_NAME_REFRESH = "menuitem.LicenseUpdate";
    private static String KEY_NAME_DEACTIVATE = "menuitem.LicenseDeactivate";
    private static String KEY_NAME_ACTIVATE = "menuitem.LicenseActivate";
    private static String KEY_NAME_MANAGE = "menuitem.LicenseManage";

    /**
     * Static switches, copied into the per-instance flags below only after the constructor's setup
     * succeeds.
     */
    private static boolean ENABLE_VALIDATE = true;
    private static boolean ENABLE_REFRESH = true;
    private static boolean ENABLE_DEACTIVATE = true;

    private VRDView fView;
    private VRDController fController;
    private final ActionList fRefreshActions = new RefreshActionList();
    private final ActionList fDeactivateActions = new DeactivateActionList();
    private final ActionList fActivateActions = new ActivateActionList();
    private final ActionList fManageActions = new ManageActionList();

    /**
     * fEnabled is the master switch checked by every public method. The validate, refresh and
     * deactivate flags stay false unless the constructor's try block completes.
     */
    private boolean fEnabled = false;
    private boolean fVEnabled = false;
    private boolean fREnabled = false;
    private boolean fDEnabled = false;

    /**
     * Parent frame for the refresh and deactivate dialogs; it stays null until startup is called.
     */
    private Frame fFrame = null;

    private static final Action[] NO_ACTIONS = new Action[0];

    LicenseActions()
    {
        // Default constructor: takes availability, worker mode and the install root from the
        // running MATLAB.
        this( Matlab.isMatlabAvailable(),
           Matlab.isDMLWorkerMode(),
           Matlab.matlabRoot() );
    }

    LicenseActions(final boolean isMatlabAvailable,
        final boolean isDMLworker,
        final String matlabRoot)
    {
        fEnabled = isMatlabAvailable && !isDMLworker;

        // Returning here leaves fView and fController null. That is acceptable only because every
        // public method checks fEnabled before touching them.
        if ( !fEnabled )
            return;

        try
        {
            final VRDConfigFactory configFactory = new VRDConfigFactoryMATLAB(matlabRoot);
            final VRDConfig config = configFactory.createConfig();
            fView = config.getView();
            fController = new VRDController(config);
            fVEnabled = ENABLE_VALIDATE;
            fREnabled = ENABLE_REFRESH;
            fDEnabled = ENABLE_DEACTIVATE;
        }
        catch ( final Exception e )
        {
            // Any setup failure turns the feature off, so getActions returns no actions and
            // startup returns false. fView may already be set, but it is never used.
            fEnabled = false;
            e.printStackTrace();
        }
    }

    public boolean isEnabled()
    {
        return fEnabled;
    }

    /**
     * Actions appear in this order: refresh (if on), activate, deactivate (if on), manage.
     * Activate carries a separator only when deactivate is off, so the separator closes the
     * activate/deactivate group. With every flag true the result is Refresh(separator), Activate,
     * Deactivate(separator), Manage.
     */
    public Action[] getActions(final ResourceBundle bundle)
    {
        if ( !fEnabled )
            return NO_ACTIONS;

        final List<Action> actions = new ArrayList<Action>();

        if ( fREnabled )
            actions.add( fRefreshActions.createAction( bundle, true ) );
        actions.add( fActivateActions.createAction( bundle, !fDEnabled ));
        if ( fDEnabled )
            actions.add( fDeactivateActions.createAction( bundle, true ) );
        actions.add( fManageActions.createAction( bundle, false ) );

        return actions.toArray(new Action[actions.size()]);
    }

    public boolean doesSeparatorFollow(final Action action)
    {
        final Object value = action.getValue(SEPARATOR_FOLLOWS_KEY);
        // True only when the property equals Boolean.TRUE; actions without the property give
        // false.
        return ( null != value && value.equals( Boolean.TRUE ) );
    }

    /**
     * Until this runs, the refresh, deactivate and activate actions stay disabled because their
     * lists start disabled. With validation on, enabling happens only when the controller calls
     * the observer back. The return value tells whether validation was started.
     */
    public boolean startup(final Frame frame)
    {
        if ( !fEnabled )
            return false;

        fFrame = frame;

        if ( fVEnabled )
        {
            fController.validateLicense(frame, new CompletionObserver() {
                public void completed(final int nargout,
                    final Object result)
                {
                    // The client key is set on the view before the actions are enabled, so the key
                    // is in place before any action can be used.
                    fView.setClientKey( "client.string.desktop.menu" );
                    fRefreshActions.setEnabled( fREnabled );
                    fDeactivateActions.setEnabled( fDEnabled );
                    fActivateActions.setEnabled( true );
                }
            });
        }
        else
        {
            fView.setClientKey( "client.string.desktop.menu" );
            fRefreshActions.setEnabled( fREnabled );
            fDeactivateActions.setEnabled( fDEnabled );
            fActivateActions.setEnabled( true );
        }

        return fVEnabled;
    }

    private static abstract class LicenseAction extends MJAbstractAction
    {
        /**
         * The display name is read from the bundle by key, so a missing key makes getString throw
         * during getActions.
         */
        LicenseAction(final ResourceBundle bundle,
            final String keyName,
            final ComponentName componentName)
        {
            super(bundle.getString(keyName));
            setComponentName(componentName.toString());
        }
    }

    /**
     * Inner class: it uses the outer fController and the frame stored by startup.
     */
    private class RefreshAction extends LicenseAction
    {
        RefreshAction(final ResourceBundle bundle)
        {
            super(bundle, KEY_NAME_REFRESH, VRDComponentName.REFRESH_ACTION);
        }

        public void actionPerformed(final ActionEvent e)
        {
            fController.refreshLicense( fFrame );
        }
    }

    private class DeactivateAction extends LicenseAction
    {
        DeactivateAction(final ResourceBundle bundle)
        {
            super(bundle, KEY_NAME_DEACTIVATE, VRDComponentName.DEACTIVATE_ACTION);
        }

        public void actionPerformed(final ActionEvent e)
        {
            fController.deactivateLicense( fFrame );
        }
    }

    /**
     * Static, because it needs no outer state: it launches activation through a MATLAB feature
     * call of its own.
     */
    private static class ActivateAction extends LicenseAction
    {
        private final Matlab fMl = new Matlab();

        ActivateAction(final ResourceBundle bundle)
        {
            super(bundle, KEY_NAME_ACTIVATE, VRDComponentName.ACTIVATE_ACTION);
        }

        public void actionPerformed(final ActionEvent e)
        {
            final Collection<String> featureArgs = new ArrayList<String>();
            featureArgs.add( "launch_activation" );

            // Add any proxy settings
            final MWTransportClientProperties props = MWTransportClientPropertiesFactory.create( "http" );

            final String proxyHost = props.getProxyHost();
            // Each proxy option is added as a flag/value pair, and only when its value is non-null
            // and non-empty. For example, host "proxy" and port "8080" with no user or password
            // give launch_activation -proxyHost proxy -proxyPort 8080.
            if (proxyHost != null && !"".equalsIgnoreCase(proxyHost))
            {
                featureArgs.add( "-proxyHost" );
                featureArgs.add( proxyHost );
            }

            final String proxyPort = props.getProxyPort();
            if (proxyPort != null && !"".equalsIgnoreCase(proxyPort))
            {
                featureArgs.add( "-proxyPort" );
                featureArgs.add( proxyPort );
            }

            final String proxyUser = props.getProxyUser();
            if (proxyUser != null && !"".equalsIgnoreCase(proxyUser)) {
                featureArgs.add( "-proxyUser");
                featureArgs.add( proxyUser);
            }

            final String proxyPass = props.getProxyPassword();
            if (proxyPass != null && !"".equalsIgnoreCase(proxyPass)) {
                featureArgs.add( "-proxyPasswd");
                featureArgs.add( proxyPass);
            }

            // Called with zero outputs and no completion observer, so nothing reacts when
            // activation finishes.
            fMl.fevalConsoleOutput( "feature", featureArgs.toArray(), 0, (CompletionObserver) null);

        }
    }

    private class ManageAction extends LicenseAction
    {
        /**
         * The link is read from the view when the action is built. That is safe in getActions
         * because it returns before reaching here when fView could be null.
         */
        private final String fUrl = fView.getHyperlinkProvider().getLicenseCenterLink();
        private final Matlab fMl = new Matlab();

        ManageAction(final ResourceBundle bundle)
        {
            super(bundle, KEY_NAME_MANAGE, VRDComponentName.MANAGE_ACTION);
        }

        public void actionPerformed(ActionEvent e)
        {
            fMl.fevalConsoleOutput( "web", new Object[] { fUrl, "-browser" }, 0, (CompletionObserver) null);
        }
    }

    /**
     * Creates one kind of action and keeps weak references to every instance it made, so menus
     * that drop an action let it be collected. The remembered enabled state is applied to actions
     * created later.
     */
    private static abstract class ActionList
    {
        private final Collection<WeakReference<Action>> fActionList =
            new ArrayList<WeakReference<Action>>();
        private boolean fEnabled;

        ActionList(final boolean isEnabled)
        {
            fEnabled = isEnabled;
        }

        Action createAction(final ResourceBundle bundle,
            final boolean separatorFollows)
        {
            final MJAbstractAction action = i_createAction( bundle );
            // A new action takes the list's current state, so actions created after startup come
            // out already enabled.
            action.setEnabled( fEnabled );
            action.putValue(SEPARATOR_FOLLOWS_KEY, separatorFollows);

            // Cleared references stay in the list; setEnabled simply skips them.
            final WeakReference<Action> actionRef = new WeakReference<Action>(action);
            fActionList.add( actionRef );

            return action;
        }

        void setEnabled(final boolean isEnabled)
        {
            for ( final WeakReference<Action> actionRef : fActionList )
            {
                final Action action = actionRef.get();
                if ( null != action )
                    action.setEnabled( isEnabled );
            }

            // The state is stored as well as pushed to live actions, so the next createAction
            // matches it.
            fEnabled = isEnabled;
        }

        abstract MJAbstractAction i_createAction(final ResourceBundle bundle);
    }

    private class RefreshActionList extends ActionList
    {
        RefreshActionList()
        {
            // Starts disabled; startup is what enables it.
            super(false);
        }

        MJAbstractAction i_createAction(final ResourceBundle bundle)
        {
            return new RefreshAction( bundle );
        }
    }

    private class DeactivateActionList extends ActionList
    {
        DeactivateActionList()
        {
            super(false);
        }

        MJAbstractAction i_createAction(final ResourceBundle bundle)
        {
            return new DeactivateAction( bundle );
        }
    }

    private static class ActivateActionList extends ActionList
    {
        ActivateActionList()
        {
            super(false);
        }

        MJAbstractAction i_createAction(final ResourceBundle bundle)
        {
            return new ActivateAction( bundle );
        }
    }

    private class ManageActionList extends ActionList
    {
        ManageActionList()
        {
            // Manage starts enabled and is never changed by startup.
            super(true);
        }

        MJAbstractAction i_createAction(final ResourceBundle bundle)
        {
            return new ManageAction( bundle );
        }
    }
}
