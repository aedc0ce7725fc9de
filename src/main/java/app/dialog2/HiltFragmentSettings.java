/*
 * Hilt injection base for SetDefaultTipAmountDialog, built on BaseDialog. Attaching builds a
 * FragmentContextWrapper around the host context and then injects once. The fragment component
 * comes from a FragmentComponentManager created on first request. It supplies the view decorator
 * from the singleton component and the tip manager from the activity component. getContext and
 * inflated views then see the wrapper, and view models are built through Hilt's factory.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.ConfigDataManager;
import app.base.BaseDialog;
import app.checkin.TipManager;
import app.injection.FragmentComponent;
import app.ui.theme.ViewColorizer;

public abstract class HiltFragmentSettings<VB extends androidx.viewbinding.ViewBinding> extends BaseDialog<VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public android.content.ContextWrapper contextWrapper;
    /**
     * Set from isFragmentGetContextFixDisabled; getContext returns null with no host context only
     * while this is false.
     */
    public boolean attached;
    /**
     * Volatile so that generatedComponent()'s unlocked first read never sees a partly built component.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Stops a second onAttach call from injecting again.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectMembers();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // Throws if this fragment already holds a wrapper for one activity and is now attached to
        // another.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectMembers();
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    // Double-checked: the second null test inside the lock stops two threads from
                    // each creating a manager.
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With a host context present this falls through and builds or reuses the wrapper.
        if (super.getContext() == null && !this.attached) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a FragmentContextWrapper built from the inflater and this fragment, not the plain
        // context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Fixed when the wrapper is first created; this class never updates it afterwards.
            this.attached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectMembers() {
        if (!this.injected) {
            this.injected = true;
            // The generated component must implement both SettingsComponent and FragmentComponent,
            // and this must be a SetDefaultTipAmountDialog; otherwise a cast throws
            // ClassCastException.
            SettingsComponent settingsComponent = (SettingsComponent) generatedComponent();
            SetDefaultTipAmountDialog setDefaultTipAmountDialog = (SetDefaultTipAmountDialog) this;
            FragmentComponent fragmentComponent = (FragmentComponent) settingsComponent;
            setDefaultTipAmountDialog.uiDecorator = (ViewColorizer) fragmentComponent.singletonComponent.uiSettingsHolder.get();
            ConfigDataManager configDataManager = (ConfigDataManager) fragmentComponent.singletonComponent.configDataManager.get();
            // The tip manager comes from the activity component, unlike the decorator, which comes
            // from the singleton component.
            setDefaultTipAmountDialog.tipManager = (TipManager) fragmentComponent.activityComponent.tipManagerProvider.get();
        }
    }

}
