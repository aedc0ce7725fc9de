/*
 * Base for Hilt-injected fragments. It lazily creates one FragmentComponentManager, wraps the
 * fragment's context and layout inflater with it, and fills the fragment's fields from the
 * generated component. Both onAttach overloads run initContext and then injectFields. The Activity
 * overload also checks that any earlier wrapper belongs to the same activity. injectFields casts
 * this to LoginFragment, so the concrete subclass must be a LoginFragment.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.ConfigDataManager;
import app.analytics.ResourceManager;
import app.auth.LoginFooterHelper;
import app.auth.LoginFormHelper;
import app.base.BaseFragment;
import app.base.BaseFragmentContract;
import app.base.BasePresenter;
import app.injection.AppComponent;
import app.injection.FragmentComponent;
import org.greenrobot.eventbus.EventBus;
import app.storage.PepperPreferences;
import app.ui.theme.ViewColorizer;
import navigation.AppNavigator;

public abstract class BaseInjectFragment<V extends BaseFragmentContract, T extends BasePresenter, VB extends androidx.viewbinding.ViewBinding> extends BaseFragment<V, T, VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public android.content.ContextWrapper contextWrapper;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public boolean injectedContext;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The first check reads the volatile field without taking the lock, so the lock is skipped
        // once a manager exists. The second check inside the lock stops two threads from each
        // creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectFields();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper componentContextWrapper = this.contextWrapper;
        // On the first attach the wrapper is null, so the check passes. It throws with this
        // message only when a wrapper already exists whose activity is not this one.
        dagger.hilt.internal.Preconditions.checkState(componentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFields();
    }

    @Override
    public final Context getContext() {
        // Before initContext has run, injectedContext is false, so a missing host context gives
        // null. Once the flag is true, the wrapper built earlier keeps being returned even when
        // the host context is gone.
        if (super.getContext() == null && !this.injectedContext) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a component-aware wrapper, so views it inflates get that
        // wrapped context rather than the plain one.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initContext() {
        // Builds the wrapper only on the first call; later calls from onAttach or getContext keep
        // it unchanged.
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records whether the library's getContext fix is disabled for this context;
            // getContext reads this flag to decide whether to return null.
            this.injectedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory supplies view models, with the superclass's default factory given to it
        // as the fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Fills the fragment's dependencies from the component, only once
    public final void injectFields() {
        // The flag is set before any lookup. If a cast below throws, a later attach returns here
        // early and never retries injection.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // generatedComponent() must return an object that is both a ScreenFragment and a FragmentComponent, or
        // these casts throw.
        ScreenFragment screenFragment = (ScreenFragment) generatedComponent();
        LoginFragment loginFragment = (LoginFragment) this;
        FragmentComponent fragmentComponent = (FragmentComponent) screenFragment;
        // The navigator comes from the activity-level component. The next five objects come from
        // the singleton component, and the presenter and both helpers come from the fragment
        // component itself.
        loginFragment.navigationCallback = (AppNavigator) fragmentComponent.activityComponent.navigator.get();
        AppComponent appComponent = fragmentComponent.singletonComponent;
        loginFragment.uiDecorator = (ViewColorizer) appComponent.uiSettingsHolder.get();
        loginFragment.eventBus = (EventBus) appComponent.eventBus.get();
        loginFragment.storageHelper = appComponent.storageHelper.get();
        loginFragment.resourceManager = (ResourceManager) appComponent.resourceManager.get();
        loginFragment.configDataManager = (ConfigDataManager) appComponent.configDataManager.get();
        loginFragment.presenter = (LoginPresenter) fragmentComponent.loginPresenter.get();
        loginFragment.binding2 = (LoginFormHelper) fragmentComponent.loginFormHelper.get();
        loginFragment.footerBinding = (LoginFooterHelper) fragmentComponent.loginFooterHelper.get();
    }
}
