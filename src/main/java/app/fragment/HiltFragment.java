/*
 * Base fragment that takes its dependencies from Hilt's generated fragment component and routes
 * its context and layout inflation through a Hilt context wrapper. Either onAttach overload builds
 * the wrapper once and then runs inject, which writes the component's objects into the
 * NativeModuleFragment subclass. The component manager is created lazily under a lock, and the
 * injected flag stops a second injection. getContext, the view-model factory and the layout
 * inflater each return Hilt-aware versions of what the base fragment would give.
 */
package app.fragment;

import app.analytics.ConfigDataManager;
import app.analytics.ResourceManager;
import app.base.BaseFragment;
import app.base.BaseFragmentContract;
import app.base.BasePresenter;
import app.checkin.TextLinkifier;
import app.injection.AppComponent;
import app.injection.FragmentComponent;
import org.greenrobot.eventbus.EventBus;
import app.storage.PepperPreferences;
import app.ui.theme.ViewColorizer;

import navigation.AppNavigator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltFragment<V extends BaseFragmentContract, T extends BasePresenter, VB extends androidx.viewbinding.ViewBinding> extends BaseFragment<V, T, VB> implements GeneratedComponentManager<Object> {
    /**
     * Holds the result of Hilt's get-context-fix flag check; when true, getContext returns the
     * wrapper even if the base fragment currently has no context.
     */
    public boolean contextChecked;
    /**
     * Set before any field is assigned, so a repeated onAttach skips injection; nothing here
     * resets it.
     */
    public boolean injected = false;
    /**
     * Guards only the first creation of componentManager in generatedComponent(). The field is volatile, so a
     * thread that skips the lock still sees a fully built instance.
     */
    public final Object lock = new Object();
    public volatile FragmentComponentManager componentManager;
    /**
     * Built once by ensureContext and reused by getContext; the Activity overload of onAttach uses
     * it to detect a second attachment.
     */
    public ContextWrapper contextWrapper;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A non-null wrapper means the fragment was attached before; the check fails when that
        // earlier activity differs from the new one, because the wrapper and the injected fields
        // came from the first activity.
        ContextWrapper contextWrapper = this.contextWrapper;
        dagger.hilt.internal.Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should"
                + " not be retained."
        );
        ensureContext();
        inject();
    }

    /**
     * Unlike the Activity overload, this path does no same-activity check.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();


    }

    public final void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Requires this to be a NativeModuleFragment, or the cast throws ClassCastException; the
     * navigator comes from the activity component and the other fields from the singleton
     * component.
     */
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            final GeneratedComponent generatedComponent = (GeneratedComponent) this.generatedComponent();
            final NativeModuleFragment nativeModuleFragment = (NativeModuleFragment) this;
            final FragmentComponent fragmentComponent = (FragmentComponent) generatedComponent;
            nativeModuleFragment.navigationCallback = (AppNavigator) fragmentComponent.activityComponent.appNavigatorProvider.get();
            final AppComponent singletonComponent = fragmentComponent.singletonComponent;
            nativeModuleFragment.uiDecorator = (ViewColorizer) singletonComponent.viewColorizerProvider.get();
            nativeModuleFragment.eventBus = (EventBus) singletonComponent.eventBusProvider.get();
            nativeModuleFragment.storageHelper = singletonComponent.preferencesProvider.get();
            nativeModuleFragment.resourceManager = (ResourceManager) singletonComponent.resourceManagerProvider.get();
            nativeModuleFragment.configDataManager = (ConfigDataManager) singletonComponent.configDataManagerProvider.get();
            // The presenter is built directly rather than taken from the graph, so each injection
            // gets its own DefaultFragmentHost.
            nativeModuleFragment.presenter = new DefaultFragmentHost();
            // DoubleCheck.lazy defers the provider call until the first get and returns that same
            // instance afterwards.
            nativeModuleFragment.urlWrapManager = dagger.internal.DoubleCheck.lazy(singletonComponent.urlWrapManagerProvider);
            nativeModuleFragment.markdownManager = (TextLinkifier) singletonComponent.textLinkifierProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read avoids the lock after the first call, and the
        // read inside the lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when the base fragment has no context and the flag was false;
        // otherwise ensureContext makes sure a wrapper exists before returning it.
        if (super.getContext() != null || this.contextChecked) {
            ensureContext();
            return this.contextWrapper;
        }
        return null;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base factory is passed as the fallback that Hilt's fragment factory delegates to.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);

        // cloneInContext binds inflation to the new FragmentContextWrapper, so views inflated for this fragment see it
        // instead of the inflater's original context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
