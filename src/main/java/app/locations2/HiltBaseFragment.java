/*
 * Gives a LocationsFragment Hilt field injection. On attach, the host context is wrapped once in a
 * component-aware ContextWrapper. inject then pulls activity-scoped and app-wide dependencies from
 * the lazily built FragmentComponentManager and writes them into the fragment's fields.
 * getContext, onGetLayoutInflater and the view model factory all route through that same wrapper
 * and component, so attach must come first, then wrapping, then injection, before anything is
 * inflated.
 */
package app.locations2;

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
import app.checkin.PermissionRequester;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.DoubleCheck;
import app.injection.ActivityComponent;
import app.injection.AppComponent;
import app.injection.FragmentComponent;
import org.greenrobot.eventbus.EventBus;
import navigation.AppNavigator;
import app.storage.PepperPreferences;
import app.locations.LocationsFragmentInjector;
import app.ui.theme.ViewColorizer;
import dagger.hilt.internal.Preconditions;
import androidx.viewbinding.ViewBinding;

public abstract class HiltBaseFragment<V extends BaseFragmentContract, T extends BasePresenter, VB extends ViewBinding> extends BaseFragment<V, T, VB> implements GeneratedComponentManager<Object> {
    /**
     * Null until the first attach, then built once by initContext and reused for the fragment's
     * lifetime.
     */
    public ContextWrapper contextWrapper;
    /**
     * Set before any field is filled, so later onAttach calls skip injection entirely.
     */
    public boolean injected;
    public final Object componentLock;
    /**
     * When true, getContext keeps returning the wrapper even after the base fragment's own context
     * has become null.
     */
    public boolean retainContext;
    public volatile FragmentComponentManager componentManager;

    public HiltBaseFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field plus componentLock mean only one
        // FragmentComponentManager is ever created, even under concurrent calls.
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach runs first so that super.getContext() is non-null by the time initContext
        // builds the wrapper.
        super.onAttach(context);
        this.initContext();
        this.inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean z = false;
        // The check passes when no wrapper exists yet, or when the wrapper's activity is the one
        // now attaching. A different activity means the same instance is being attached to a new
        // host.
        if (this.contextWrapper != null && FragmentComponentManager.findActivity(this.contextWrapper) != activity) {
            z = false;
        } else {
            z = true;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.inject();
    }

    public final void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // True when Hilt's getContext fix is disabled for this host. It is fixed at first
            // wrapper creation, because initContext does nothing once the wrapper exists.
            this.retainContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Mirrors the base fragment: once the host context is gone it returns null, unless
        // retainContext asks it to keep handing out the wrapper.
        if (super.getContext() == null && !this.retainContext) {
            return null;
        }
        this.initContext();
        return this.contextWrapper;
    }

    // fills the fragment's dependencies from the generated component, once
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // The component is cast to LocationsFragmentInjector and FragmentComponent, and this
            // to LocationsFragment. Any other subclass or component type fails here with
            // ClassCastException.
            LocationsFragmentInjector injector = (LocationsFragmentInjector)this.generatedComponent();
            LocationsFragment locationsFragment = (LocationsFragment)this;
            FragmentComponent fragmentComponent = (FragmentComponent)injector;
            // Dependencies come from two scopes: the navigator, permission requester and image
            // loader from the activity component, and the rest from the app-wide component.
            ActivityComponent activityComponent = fragmentComponent.activityComponent;
            AppComponent appComponent = fragmentComponent.singletonComponent;
            locationsFragment.navigationCallback = (AppNavigator)activityComponent.navigatorProvider.get();
            locationsFragment.uiDecorator = (ViewColorizer)appComponent.uiSettingsHolder.get();
            locationsFragment.eventBus = (EventBus)appComponent.eventBus.get();
            locationsFragment.storageHelper = appComponent.storageHelper.get();
            locationsFragment.resourceManager = (ResourceManager)appComponent.resourceManager.get();
            locationsFragment.configDataManager = (ConfigDataManager)appComponent.configDataManager.get();
            locationsFragment.presenter = LocationViewModelFactory.create(fragmentComponent);
            locationsFragment.permissionsManager = (PermissionRequester)activityComponent.permissionRequesterProvider.get();
            // DoubleCheck.lazy defers the provider call until the first get and caches that
            // instance for every later get.
            locationsFragment.imageLoader = DoubleCheck.lazy(activityComponent.imageLoaderProvider);
            // The activity's LocationIntentLauncher (SwitchingProvider 42), also resolved on first use.
            locationsFragment.externalLinksUtils = (dagger.Lazy) DoubleCheck.lazy(activityComponent.getLazyProviderAx());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is layered over the base fragment's default factory, so view models are
        // built from this fragment's component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with the wrapper means views inflated through this inflater see the Hilt context
        // rather than the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
