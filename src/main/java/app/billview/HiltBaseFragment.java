/*
 * Gives a bill fragment its Hilt wiring: on attach it wraps the host context in a component-aware
 * ContextWrapper, lazily builds a FragmentComponentManager, and copies providers from the
 * generated component into the fields of the concrete BillFragment. The wrapper is created once
 * and reused by getContext, and the inflater is cloned against a wrapper so inflated views see the
 * same component. Field injection runs once per instance because componentInjected latches on the
 * first attach, and the Activity overload also checks that a repeat attach lands on the same
 * activity.
 */
package app.billview;

import app.base.BaseFragment;
import app.base.BaseFragmentContract;
import app.base.BasePresenter;
import app.injection.FragmentComponent;
import app.injection.AppComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.analytics.ConfigDataManager;
import app.analytics.ResourceManager;
import org.greenrobot.eventbus.EventBus;
import app.storage.PepperPreferences;
import app.ui.theme.ViewColorizer;
import app.util2.SupportUtils;

import navigation.AppNavigator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltBaseFragment<V, T extends BasePresenter, VB extends androidx.viewbinding.ViewBinding> extends BaseFragment<V, T, VB> implements GeneratedComponentManager<Object> {
    /**
     * Set from the Hilt flag when the wrapper is built; when true, getContext keeps returning the
     * wrapper even after the base fragment's context has gone null.
     */
    public boolean contextReady;
    public ContextWrapper hiltContext;
    /**
     * Guards only the first creation of componentManager in generatedComponent.
     */
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    public boolean componentInjected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so Hilt can build this fragment's ViewModels, with the base
        // factory as the delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned into a component-aware context so views inflated from it can
        // reach the fragment's component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        injectComponentFields();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.hiltContext;
        // Passes on the first attach because the wrapper is still null; on a later attach it fails
        // unless the wrapper's activity is this same activity.
        dagger.hilt.internal.Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureHiltContext();
        injectComponentFields();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null test inside stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureHiltContext() {
        if (this.hiltContext == null) {
            // super.getContext is read here because this class's getContext calls back into this
            // method and would recurse.
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context (before attach, or after detach when the flag is off) null is
        // returned rather than building a wrapper around nothing.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureHiltContext();
        return this.hiltContext;
    }

    // Fills the injected fields from the component, only on the first attach.
    public final void injectComponentFields() {
        if (!this.componentInjected) {
            // Latched before injecting, so a second call from either onAttach overload skips
            // re-injection.
            this.componentInjected = true;
            // The casts assume this instance is a BillFragment and the component is the generated
            // FragmentComponent; anything else throws ClassCastException here.
            BillViewFragmentInjector billFragment_GeneratedInjector = (BillViewFragmentInjector) generatedComponent();
            BillFragment billFragment = (BillFragment) this;
            FragmentComponent fragmentComponentImpl = (FragmentComponent) billFragment_GeneratedInjector;
            AppComponent singletonComponentImpl = fragmentComponentImpl.singletonComponent;
            // The navigator comes from the parent component, while the other collaborators below
            // come from the singleton component.
            billFragment.navigationCallback = fragmentComponentImpl.parentComponent.navigatorProvider.get();
            billFragment.uiDecorator = (ViewColorizer) singletonComponentImpl.uiSettingsHolderProvider.get();
            billFragment.eventBus = (EventBus) singletonComponentImpl.eventBusProvider.get();
            billFragment.storageHelper = singletonComponentImpl.storageHelperProvider.get();
            billFragment.resourceManager = (ResourceManager) singletonComponentImpl.resourceManagerProvider.get();
            billFragment.configDataManager = (ConfigDataManager) singletonComponentImpl.configDataManagerProvider.get();
            // The presenter is taken from the fragment component's own provider, not from the
            // singleton component.
            billFragment.presenter = (BillPresenter) fragmentComponentImpl.orderSummaryPresenterProvider.get();
        }
    }
}
