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
import app.location.EventBus;
import app.storage.AppPreferences;
import app.ui.theme.ViewColorizer;
import navigation.AppNavigator;

/**
 * Injection runs in injectFields, which assumes the concrete subclass is LoginFragment.
 */
public abstract class BaseInjectFragment<V extends BaseFragmentContract, T extends BasePresenter, VB extends z2.a_2> extends BaseFragment<V, T, VB> implements fc.b_2 {
    public dc.j contextWrapper;
    public volatile dc.f_2 componentManager;
    public boolean injectedContext;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object b() {
        // Double-checked locking: the volatile field makes the published manager visible to every
        // thread, and the lock ensures only one instance is created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dc.f_2(this);
                }
            }
        }
        return this.componentManager.b();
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
        dc.j componentContextWrapper = this.contextWrapper;
        // If the fragment is attached again to a different activity, this check fails, so
        // instances must not be retained across activities.
        a.a_2.e(componentContextWrapper == null || dc.f_2.c(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFields();
    }

    @Override
    public final Context getContext() {
        // Returns null only when the fragment is detached and no injected context exists.
        // Otherwise the wrapper is created on first use.
        if (super.getContext() == null && !this.injectedContext) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a wrapper so that inflated views get the fragment's wrapped
        // context.
        return onGetLayoutInflater.cloneInContext(new dc.j(onGetLayoutInflater, this));
    }

    public final void initContext() {
        // The wrapper is created once, and later calls keep the first context.
        if (this.contextWrapper == null) {
            this.contextWrapper = new dc.j(super.getContext(), this);
            this.injectedContext = W5.a_2.J(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return k6.a_2.x(this, super.getDefaultViewModelProviderFactory());
    }

    // Fills the fragment's dependencies from the component, only once
    public final void injectFields() {
        if (this.injected) {
            return;
        }
        // The flag is set before the lookups, so a failing cast is never retried on the next
        // attach.
        this.injected = true;
        // b() must return an object that is both a ScreenFragment and a FragmentComponent, or
        // these casts throw.
        ScreenFragment screenFragment = (ScreenFragment) b();
        LoginFragment loginFragment = (LoginFragment) this;
        FragmentComponent fragmentComponent = (FragmentComponent) screenFragment;
        loginFragment.navigationCallback = (AppNavigator) fragmentComponent.activityComponent.navigator.get();
        AppComponent appComponent = fragmentComponent.singletonComponent;
        loginFragment.uiDecorator = (ViewColorizer) appComponent.uiSettingsHolder.get();
        loginFragment.eventBus = (EventBus) appComponent.eventBus.get();
        loginFragment.storageHelper = (AppPreferences) appComponent.storageHelper.get();
        loginFragment.resourceManager = (ResourceManager) appComponent.resourceManager.get();
        loginFragment.configDataManager = (ConfigDataManager) appComponent.configDataManager.get();
        loginFragment.presenter = (LoginPresenter) fragmentComponent.loginPresenter.get();
        loginFragment.binding2 = (LoginFormHelper) fragmentComponent.loginFormHelper.get();
        loginFragment.footerBinding = (LoginFooterHelper) fragmentComponent.loginFooterHelper.get();
    }
}
