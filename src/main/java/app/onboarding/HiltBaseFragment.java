/*
 * Hooks a fragment into Hilt dependency injection. Both onAttach overloads call super, create the
 * component-aware context wrapper once, then inject, and the injected flag keeps the other
 * overload or a later attach from injecting again. Injection reads its providers from the
 * component returned by generatedComponent, which builds the manager lazily. getContext and
 * onGetLayoutInflater hand out wrappers instead of the raw host context, so code reaching the
 * context through this fragment gets the wrapped one.
 */
package app.onboarding;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.base.BaseFragment;
import app.base.BaseFragmentContract;
import app.base.BasePresenter;
import app.injection.FragmentComponent;
import org.greenrobot.eventbus.EventBus;
import app.storage.PepperPreferences;
import app.ui.theme.ViewColorizer;
import app.analytics.ConfigDataManager;
import app.analytics.ResourceManager;
import app.util2.SupportUtils;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import navigation.AppNavigator;

import androidx.viewbinding.ViewBinding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * Base fragment that builds its own FragmentContextWrapper and FragmentComponentManager, and injects
 * BaseFragment's fields once per instance.
 */
public abstract class HiltBaseFragment<V extends BaseFragmentContract, T extends BasePresenter, VB extends ViewBinding> extends BaseFragment<V, T, VB> implements GeneratedComponentManager<Object> {

    /**
     * Null until initComponentContext first runs after attach; once set it is never replaced, so
     * the fragment keeps the wrapper around the first host context it saw.
     */
    public ContextWrapper componentContext;

    /**
     * Copied from Hilt's FragmentGetContextFix setting when the wrapper is made; getContext uses
     * it to decide whether to return null once the host context is gone.
     */
    public boolean hasPendingContext;

    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        // super.onAttach runs first because initComponentContext wraps super.getContext(), which
        // is null before attach.
        super.onAttach(context);
        initComponentContext();
        injectFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentContext;
        // A second attach is allowed only to the same activity the existing wrapper belongs to;
        // any other activity makes checkState throw with this message.
        dagger.hilt.internal.Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectFragment();
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasPendingContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragment() {
        if (this.injected) {
            return;
        }
        // The flag is set before any field is assigned, so an exception partway through injection
        // is not retried on a later attach.
        this.injected = true;
        FragmentComponent daggerFragmentComponent = (FragmentComponent) generatedComponent();
        // The cast requires the runtime class to be EnterDobFragment; any other subclass throws
        // ClassCastException here.
        EnterDobFragment enterDobFragment = (EnterDobFragment) this;
        BaseFragment baseFragment = enterDobFragment;
        baseFragment.navigationCallback = daggerFragmentComponent.activityComponent.appNavigatorProvider.get();
        baseFragment.uiDecorator = (ViewColorizer) daggerFragmentComponent.singletonComponent.uiSettingsHolder.get();
        baseFragment.eventBus = (EventBus) daggerFragmentComponent.singletonComponent.eventBus.get();
        baseFragment.storageHelper = daggerFragmentComponent.singletonComponent.storageHelper.get();
        baseFragment.resourceManager = (ResourceManager) daggerFragmentComponent.singletonComponent.resourceManager.get();
        baseFragment.configDataManager = (ConfigDataManager) daggerFragmentComponent.singletonComponent.configDataManager.get();
        // A new DateOfBirthValidator is built from two activity-component providers rather than
        // fetched ready-made.
        baseFragment.presenter = new DateOfBirthValidator(daggerFragmentComponent.activityComponent.signUpValidationManagerProvider.get(), daggerFragmentComponent.activityComponent.provideBaseViewModelProvider.get());
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field builds at most one FragmentComponentManager, even
        // with concurrent callers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only when the fragment has no host context and the flag is false; otherwise
        // it ensures the wrapper exists and returns it, never the raw context.
        if (super.getContext() == null && !this.hasPendingContext) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory handles the view models it knows and falls back to the default
        // factory passed in for the rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater see a FragmentContextWrapper bound to this
        // fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
