/*
 * Hooks a DebugFragment into Hilt. Both onAttach overloads wrap the host context once and then
 * copy dependencies, a single time, from a lazily created component into the fragment. The
 * concrete instance must be a DebugFragment, and the component must be both a
 * DebugFragmentInjector and a FragmentComponent, or a cast in inject throws. Context lookups, the
 * layout inflater and the default ViewModel factory are routed through Hilt's wrappers.
 */
package app.ui.base;

import app.base.BaseFragment;
import app.base.BaseFragmentContract;
import app.base.BasePresenter;

import app.analytics.ConfigDataManager;
import app.analytics.ResourceManager;
import app.injection.AppComponent;
import app.injection.FragmentComponent;
import app.layout2.LocationStore;
import org.greenrobot.eventbus.EventBus;
import app.storage.PepperPreferences;
import app.storage.AppRepository;
import app.tasks2.PepperApiClient;
import app.ui.theme.ViewColorizer;
import app.debug.DebugFragmentInjector;

import navigation.AppNavigator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class InjectableFragment<V extends BaseFragmentContract, T extends BasePresenter, VB extends androidx.viewbinding.ViewBinding>
        extends BaseFragment<V, T, VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Only the first initContextWrapper call builds this, so a later attach reuses the same
     * wrapper.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * Holds isFragmentGetContextFixDisabled for the context seen when the wrapper was built;
     * getContext uses it to decide whether a detached fragment yields null.
     */
    public boolean contextFixNeeded;
    public final Object componentLock = new Object();
    /**
     * Volatile so a thread that passes the unlocked null check in generatedComponent sees a fully
     * built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Guards inject, which both onAttach overloads call, so the fields are filled only once.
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
        // Passes on the first attach, when no wrapper exists yet; after that it throws
        // IllegalStateException if the stored wrapper belongs to a different activity.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();
        inject();
    }

    /**
     * Does nothing once the wrapper exists, which is why the Activity overload compares activities
     * before calling it.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextFixNeeded = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            // The flag is set before any provider is read, so if a provider throws, later calls do
            // not retry.
            injected = true;
            DebugFragmentInjector injector = (DebugFragmentInjector) generatedComponent();
            DebugFragment fragment = (DebugFragment) this;
            FragmentComponent component = (FragmentComponent) injector;
            // The navigator comes from the activity-level component, the presenter from the
            // fragment-level provider, and everything else from the singleton component.
            fragment.navigationCallback = (AppNavigator) component.activityComponent.navigatorProvider.get();
            AppComponent appComp2 = component.singletonComponent;
            fragment.uiDecorator = (ViewColorizer) appComp2.uiSettingsHolder.get();
            fragment.eventBus = (EventBus) appComp2.eventBus.get();
            fragment.storageHelper = appComp2.storageHelper.get();
            fragment.resourceManager = (ResourceManager) appComp2.resourceManager.get();
            fragment.configDataManager = (ConfigDataManager) appComp2.configDataManager.get();
            fragment.presenter = (DebugPresenter) component.debugPresenterProvider.get();
            // The debug-specific fields come from the singleton component's localeProvider,
            // sdkHelper and sdk providers.
            fragment.currentSession = appComp2.localeProvider.get();
            fragment.appState = appComp2.sdkHelper.get();
            fragment.sdk = appComp2.sdk.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test avoids the lock after creation, and the inner one
        // keeps racing threads from building two managers.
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
        // Null only while the base context is null and the flag is false; in every other case the
        // wrapper is built if needed and returned.
        if (super.getContext() == null && !contextFixNeeded) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory with Hilt's fragment factory, so default-factory ViewModel
        // requests go through Hilt.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Views inflated through this inflater see a new FragmentContextWrapper built from it rather than the base
        // inflater's context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
