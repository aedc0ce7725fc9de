/*
 * Attaches a Hilt component to this fragment base and uses it to fill the location details
 * screen's fields. The first onAttach wraps the host context and runs field injection once;
 * generatedComponent lazily builds the FragmentComponentManager that injection reads its providers
 * from. getContext, the default view model factory and the layout inflater all go through that
 * component, so views and view models made by the fragment share its scoped objects. Attaching a
 * second time to a different activity fails, because the wrapper is tied to the first activity.
 */
package app.location.details;

import app.actions.OrderCoordinator;
import app.analytics.ConfigDataManager;
import app.analytics.ResourceManager;
import app.base.BaseFragment;
import app.base.BaseFragmentContract;
import app.base.BasePresenter;
import app.injection.FragmentComponent;
import app.injection.AppComponent;
import app.locationdetails.LocationDetailsFragmentInjector;
import account.support.LocationIntentLauncher;
import org.greenrobot.eventbus.EventBus;
import app.storage.PepperPreferences;
import app.ui.theme.ViewColorizer;
import navigation.AppNavigator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseFragment<V extends BaseFragmentContract, T extends BasePresenter, VB extends ViewBinding> extends BaseFragment<V, T, VB> implements GeneratedComponentManager<Object> {
    /**
     * Built on the first generatedComponent call under componentLock; volatile so the unlocked
     * null check in that method sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set once in ensureContextWrapper from the host context; when true, getContext no longer
     * returns null just because the host context is gone.
     */
    public boolean contextAttached;
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    /**
     * Set before any injection work starts, so later onAttach calls skip injection even if an
     * earlier attempt threw partway through.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        // Fragment.onAttach(Context) calls onAttach(Activity) when the host is an activity, so the
        // overload below may already have injected by now; the next two calls then do nothing.
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.contextWrapper;
        // True when no wrapper exists yet or the existing one was built on this same activity; a
        // retained fragment reattached to a new activity gives false and fails the check.
        boolean sameActivity = componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity;
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Uses super.getContext because this class overrides getContext to call back into this
            // method.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectIfNeeded() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The first call here also creates the component manager.
        LocationDetailsFragmentInjector provider = (LocationDetailsFragmentInjector) generatedComponent();
        // Only LocationsDetailsFragment can pass this cast; any other subclass fails with
        // ClassCastException on attach.
        LocationsDetailsFragment fragment = (LocationsDetailsFragment) this;
        FragmentComponent component = (FragmentComponent) provider;
        // The navigation, event bus, storage and resource fields are assigned before the view
        // model below because its constructor reads them from the fragment; reordering would pass
        // nulls.
        fragment.navigationCallback = component.activityComponent.navigatorProvider.get();
        AppComponent singletonComponent = component.singletonComponent;
        fragment.uiDecorator = component.viewColorizerProvider.get();
        fragment.eventBus = singletonComponent.eventBus.get();
        fragment.storageHelper = singletonComponent.storageHelper.get();
        fragment.resourceManager = singletonComponent.resourceManager.get();
        fragment.configDataManager = singletonComponent.configDataManager.get();
        // No binding provides this screen's view model, so it is built here from the component's
        // providers, as the view model's constructor lists them.
        fragment.presenter = new LocationDetailsViewModel(fragment.eventBus, singletonComponent.pepperSdkHelper.get(),
                fragment.storageHelper, component.activityComponent.provideDialogFactoryProvider.get(),
                (LocationIntentLauncher) component.activityComponent.getLazyProviderAx().get(), fragment.navigationCallback,
                fragment.resourceManager, FragmentComponent.favoritesRepository(component));
        // Both storage fields receive the one instance fetched above.
        fragment.pepperStorageHelper = fragment.storageHelper;
        fragment.ctaListenerFactory = component.orderCoordinatorProvider.get();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner one stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach while the flag is false, this reports no context as a
        // plain fragment would.
        if (super.getContext() == null && !this.contextAttached) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is layered over the default factory that super returns.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a wrapper bound to this fragment, so views inflated through
        // it get this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
