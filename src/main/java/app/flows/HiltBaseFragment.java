/*
 * Gives a presenter-backed bottom sheet its dependency graph: each onAttach overload builds a
 * wrapped context and then fills the dialog's fields from the generated component. The component
 * manager is created lazily under componentLock. The wrapped context is built once, returned by
 * getContext and used to clone the layout inflater. The injected flag makes injectMembers run only
 * once. injectMembers casts this to StartOrderInputDialog, so the class works only as that
 * dialog's superclass.
 */
package app.flows;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragmentContract;
import app.base.BasePresenter;
import app.base.PresenterBottomSheetDialog;
import app.injection.AppComponent;
import app.injection.FragmentComponent;
import app.storage.PepperPreferences;

/**
 * Base dialog that wraps its context for Hilt and injects {@link StartOrderInputDialog}.
 */
public abstract class HiltBaseFragment<V extends BaseFragmentContract,
        T extends BasePresenter,
        VB extends androidx.viewbinding.ViewBinding> extends PresenterBottomSheetDialog<V, T, VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Created on the first generatedComponent call; volatile so the double-checked lock publishes
     * the fully built manager to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before any field is filled, so a second onAttach call skips injection.
     */
    public boolean injected = false;

    /**
     * Wrapper around the host context, built once by initContext; this class never clears it.
     */
    public android.content.ContextWrapper componentContext;
    /**
     * Holds the Hilt get-context-fix flag; when true, getContext keeps returning the wrapper even
     * after the base context has become null.
     */
    public boolean contextReady;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectMembers();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects reattachment to a different activity: once a wrapper exists, the activity it was
        // built from must be the one now attaching.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectMembers();
    }

    @Override
    public final Object generatedComponent() {
        // The outer check skips the lock once the manager exists, and the inner check stops two
        // racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach when the flag is false, the base context is null and null
        // is returned instead of a wrapper around nothing.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the component-aware wrapper lets views inflated for this
        // dialog reach the same dependency graph.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void initContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectMembers() {
        if (!injected) {
            injected = true;
            // The component comes from generatedComponent, which creates the manager if no earlier
            // call has.
            HiltComponentMarker hiltComponent = (HiltComponentMarker) generatedComponent();
            StartOrderInputDialog frag = (StartOrderInputDialog) this;
            FragmentComponent fragmentComponentManager = (FragmentComponent) hiltComponent;
            // Singleton-scope values come from appComponent and the navigator from the activity
            // component, so each field is bound at its own scope.
            AppComponent singletonDependencies = fragmentComponentManager.appComponent;
            frag.uiSettingsHolder = singletonDependencies.provideUiSettingsHolderProvider.get();
            frag.eventBus = singletonDependencies.eventBus.get();
            PepperPreferences PepperPreferences = singletonDependencies.storageHelperProvider.get();
            frag.resourceManager = singletonDependencies.resourceManagerProvider.get();
            frag.configDataManager = singletonDependencies.configDataManager.get();
            frag.navigator = fragmentComponentManager.activityComponent.navigatorProvider.get();
            // The sheet's presenter (DI id 57).
            BasePresenter BasePresenter = fragmentComponentManager.startOrderPresenterProvider.get();
            // The presenter is provided as a BasePresenter and downcast here; a provider that
            // returns another type fails with ClassCastException.
            frag.presenter = (OrderPresenter) BasePresenter;
        }
    }
}
