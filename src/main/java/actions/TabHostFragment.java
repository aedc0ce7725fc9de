/*
 * Wires a tab-start fragment into Hilt. Either onAttach overload first builds a
 * FragmentContextWrapper around the host context, then runs a one-time injection. That injection
 * casts the lazily created component to TabHostComponent and FragmentComponent and copies the
 * navigator, view decorator, event bus, storage, resources, config and TabActions presenter into
 * the fragment. getContext, the layout inflater and the default ViewModel factory all go through
 * Hilt's wrappers.
 */
package actions;

import app.base.BaseFragment;
import app.base.BaseFragmentContract;
import app.base.BasePresenter;

import app.analytics.ConfigDataManager;
import app.analytics.ResourceManager;
import app.injection.AppComponent;
import app.injection.FragmentComponent;
import org.greenrobot.eventbus.EventBus;
import app.storage.PepperPreferences;
import app.ui.theme.ViewColorizer;

import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioFragment;

import navigation.AppNavigator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * Same lazy component and one-time injection as InjectableFragment, but the subclass must be
 * OpenOrDranoLioFragment.
 */
public abstract class TabHostFragment<V extends BaseFragmentContract, T extends BasePresenter, VB extends androidx.viewbinding.ViewBinding>
        extends BaseFragment<V, T, VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Created on the first initContextWrapper call, then returned by getContext in place of the
     * base context.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * Result of isFragmentGetContextFixDisabled, read once with the wrapper; while it is false, a
     * detached fragment's getContext returns null.
     */
    public boolean contextFixNeeded;
    public final Object componentLock = new Object();
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager
     * published by another thread.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Both onAttach overloads call inject, so this flag limits the field copying to one run per
     * instance.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        android.content.ContextWrapper wrapper = contextWrapper;
        // On a first attach the wrapper is still null and the check passes; on a later attach it
        // throws IllegalStateException if the wrapper's activity differs from the one attaching
        // now.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();
        inject();
    }
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextFixNeeded = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    public final void inject() {
        if (!injected) {
            injected = true;
            // The component must be both a TabHostComponent and a FragmentComponent, and this an
            // OpenOrDranoLioFragment, or a cast throws.
            TabHostComponent component = (TabHostComponent) generatedComponent();
            OpenOrDranoLioFragment fragment = (OpenOrDranoLioFragment) this;
            FragmentComponent component2 = (FragmentComponent) component;
            // The navigator comes from the activity-level component, the presenter from the
            // fragment-level provider, and the other fields from the singleton component.
            fragment.navigationCallback = (AppNavigator)component2.activityComponent.navigatorProvider.get();
            AppComponent appComponent = component2.singletonComponent;
            fragment.uiDecorator = (ViewColorizer)appComponent.uiSettingsHolder.get();
            fragment.eventBus = (EventBus)appComponent.eventBus.get();
            fragment.storageHelper = appComponent.storageHelper.get();
            fragment.resourceManager = (ResourceManager)appComponent.resourceManager.get();
            fragment.configDataManager = (ConfigDataManager)appComponent.configDataManager.get();
            fragment.presenter = (TabActions)component2.tabActionsProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // The outer test skips the lock once the manager exists; the inner test stops two
            // racing threads from each building one.
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when the base context is null and the flag is false; otherwise it
        // ensures the wrapper exists and returns it.
        if (super.getContext() == null && !contextFixNeeded) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone makes views inflated for this fragment see a context wrapper tied to it
        // instead of the plain inflater context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
