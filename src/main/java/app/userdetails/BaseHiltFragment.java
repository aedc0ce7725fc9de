/*
 * Base for Hilt-injected user-details fragments. It lazily creates one FragmentComponentManager,
 * wraps the context and inflater with it, and injects fields on the first attach. Each onAttach
 * overload calls initContext and then injectFields, and the Activity overload first verifies that
 * an existing wrapper belongs to the same activity. injectFields casts this to
 * UserDetailsFragment, so subclasses must be of that type.
 */
package app.userdetails;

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
import app.injection.AppComponent;
import app.injection.FragmentComponent;
import org.greenrobot.eventbus.EventBus;
import app.storage.PepperPreferences;
import app.ui.theme.ViewColorizer;
import navigation.AppNavigator;

public abstract class BaseHiltFragment<V extends BaseFragmentContract, T extends BasePresenter, VB extends androidx.viewbinding.ViewBinding> extends BaseFragment<V, T, VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public android.content.ContextWrapper contextWrapper;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public boolean injectedContext;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read of the volatile field avoids the lock once a
        // manager exists, and the locked recheck keeps two threads from each building one.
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
        // A null wrapper, meaning the first attach, always passes. The check throws with this
        // message when the wrapper's activity differs from the one now attaching.
        dagger.hilt.internal.Preconditions.checkState(componentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFields();
    }

    @Override
    public final Context getContext() {
        // Until initContext runs, injectedContext is false, so this returns null when there is no
        // host context. After it is set true, the earlier wrapper is returned even without a host
        // context.
        if (super.getContext() == null && !this.injectedContext) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater uses a component-aware wrapper, so views it inflates receive that
        // context.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initContext() {
        // The wrapper is created once and kept; later calls from onAttach or getContext reuse it.
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Stores whether the library's getContext fix is disabled, which getContext checks
            // before returning null.
            this.injectedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory creates view models and falls back to the superclass default
        // factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Fills the fragment's dependencies from the component, only once
    public final void injectFields() {
        // The flag is set before the lookups, so a throwing cast below is not retried on a later
        // attach.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // generatedComponent() must return an object that implements both UserDetailsFragmentInjector and
        // FragmentComponent.
        UserDetailsFragmentInjector injector = (UserDetailsFragmentInjector) generatedComponent();
        UserDetailsFragment userDetailsFragment = (UserDetailsFragment) this;
        FragmentComponent fragmentComponent = (FragmentComponent) injector;
        // The navigator comes from the activity component, five shared objects come from the
        // singleton component, and the presenter comes from the fragment component as a
        // UserDetailsViewModel.
        userDetailsFragment.navigationCallback = (AppNavigator) fragmentComponent.activityComponent.navigator.get();
        AppComponent appComponent = fragmentComponent.singletonComponent;
        userDetailsFragment.uiDecorator = (ViewColorizer) appComponent.uiSettingsHolder.get();
        userDetailsFragment.eventBus = (EventBus) appComponent.eventBus.get();
        userDetailsFragment.storageHelper = appComponent.storageHelper.get();
        userDetailsFragment.resourceManager = (ResourceManager) appComponent.resourceManager.get();
        userDetailsFragment.configDataManager = (ConfigDataManager) appComponent.configDataManager.get();
        userDetailsFragment.presenter = (UserDetailsViewModel) fragmentComponent.userDetailsPresenter.get();
    }
}
