/*
 * Hilt support layer for a fragment. It wraps the fragment's context in a component context
 * wrapper, builds the fragment component manager on first use, and on attach fills a
 * GdprFragment's fields from the fragment, activity and singleton components. Both onAttach
 * overloads ensure the wrapper and then inject. getContext and onGetLayoutInflater hand out the
 * wrapper, so views and lookups inside the fragment resolve through the component.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.ConfigDataManager;
import app.analytics.ResourceManager;
import app.base.BaseFragment;
import app.base.BaseFragmentContract;
import app.base.BasePresenter;
import app.checkin.TermsLinkifier;
import app.injection.ActivityComponent;
import app.injection.AppComponent;
import app.injection.FragmentComponent;
import org.greenrobot.eventbus.EventBus;
import app.storage.PepperPreferences;
import app.ui.theme.ViewColorizer;
import app.util2.SupportUtils;
import navigation.AppNavigator;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.viewbinding.ViewBinding;

/**
 * Base fragment that wraps its context in a FragmentContextWrapper and injects its fields on the
 * first attach.
 */
public abstract class BaseHiltFragment<V extends BaseFragmentContract, T extends BasePresenter, VB extends ViewBinding> extends BaseFragment<V, T, VB> implements GeneratedComponentManager<Object> {
    /**
     * Set from FragmentGetContextFix when the wrapper is built; when true, getContext still
     * returns the wrapper after the base context is gone.
     */
    public boolean contextReady;
    /**
     * Built once, on the first attach or the first getContext call after the base context exists,
     * and reused after that.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile so that the unlocked first check in generatedComponent sees a manager fully built
     * by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Makes injectFields a one-time step even though attach can happen more than once.
     */
    public boolean injected;

    public BaseHiltFragment() {
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper wrap = componentContext;
        // A fragment reattached to a different activity fails here with IllegalStateException
        // instead of keeping a wrapper tied to the old one.
        dagger.hilt.internal.Preconditions.checkState(wrap == null || FragmentComponentManager.findActivity(wrap) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectFields();
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectFields();
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            // Uses super.getContext because this class's getContext calls back into this method.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFields() {
        if (injected) {
            return;
        }
        injected = true;
        // The casts require the component to be a FragmentComponent and this fragment a
        // GdprFragment; any other type throws ClassCastException.
        GdprFragmentInjector injector = (GdprFragmentInjector) generatedComponent();
        GdprFragment gdprFragment = (GdprFragment) this;
        FragmentComponent fragmentComponent = (FragmentComponent) injector;
        // The navigator and the terms linkifier come from the activity component, the remaining
        // helpers from the singleton component, and the presenter from the fragment component's
        // own provider.
        ActivityComponent activityComponent = fragmentComponent.activityComponent;
        gdprFragment.navigationCallback = (AppNavigator) activityComponent.appNavigatorProvider.get();
        AppComponent appComponent = fragmentComponent.singletonComponent;
        gdprFragment.uiDecorator = (ViewColorizer) appComponent.uiSettingsHolder.get();
        gdprFragment.eventBus = (EventBus) appComponent.eventBus.get();
        gdprFragment.storageHelper = appComponent.storageHelper.get();
        gdprFragment.resourceManager = (ResourceManager) appComponent.resourceManager.get();
        gdprFragment.configDataManager = (ConfigDataManager) appComponent.configDataManager.get();
        gdprFragment.presenter = (GdprViewModel) fragmentComponent.gdprViewModelProvider.get();
        gdprFragment.termsTextHelper = (TermsLinkifier) activityComponent.termsLinkifierProvider.get();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while no manager exists, so later calls
        // skip synchronization.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, with the fix flag false, report no context just as a plain fragment does.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wrapping the default factory lets Hilt view models be created while other view models
        // still go through it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflater is cloned with a FragmentContextWrapper built from the parent inflater and
        // this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
