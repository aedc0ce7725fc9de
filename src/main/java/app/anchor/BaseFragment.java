/*
 * Base for AnchorFragment that wires injection by hand: it lazily builds a fragment component,
 * wraps the host context so lookups reach that component, and fills the fragment's fields from it.
 * Both onAttach overloads call ensureComponentContext before injectMembers, so the wrapper exists
 * before injection pulls providers from the component that generatedComponent creates on first
 * use. getContext, onGetLayoutInflater and the view model factory then hand out the wrapped
 * context or Hilt's factory in place of the plain ones.
 */
package app.anchor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.actions.ModuleItemViewFactory;
import app.actions.OrderCoordinator;
import app.analytics.ConfigDataManager;
import app.analytics.ResourceManager;
import app.base.BaseFragmentContract;
import app.base.BasePresenter;
import app.checkin.CheckInSessionController;
import app.checkin.NotificationHelper;
import app.checkin.OrderStateManager;
import app.checkin.OrderTrackingFlowHolder;
import app.checkin.PermissionRequester;
import app.injection.ActivityComponent;
import app.injection.AppComponent;
import app.injection.FragmentComponent;
import app.layout.LayoutController;
import managers.NotificationsManager;
import managers.TenantSettingsHolder;
import org.greenrobot.eventbus.EventBus;
import app.storage.PepperPreferences;
import app.ui.theme.ViewColorizer;
import app.util2.SupportUtils;
import dagger.hilt.internal.Preconditions;
import navigation.AppNavigator;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseFragment<V extends BaseFragmentContract, T extends BasePresenter, VB extends ViewBinding> extends app.base.BaseFragment<V, T, VB> implements GeneratedComponentManager<Object> {
    /**
     * Created once by ensureComponentContext from the base context, and returned by getContext in
     * place of that context.
     */
    public ContextWrapper componentContext;
    /**
     * Holds the result of isFragmentGetContextFixDisabled. While it is false, getContext returns
     * null whenever the base context is null.
     */
    public boolean contextAvailable;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully published
     * manager. Creation of the manager is guarded by lock2.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock2 = new Object();
    /**
     * Keeps injectMembers to a single pass, even though both onAttach overloads call it.
     */
    public boolean injected = false;

    // Field injection through the generated fragment component.
    public final void injectMembers() {
        if (!this.injected) {
            this.injected = true;
            AnchorFragmentInjector injector = (AnchorFragmentInjector) generatedComponent();
            // This cast means injection works only when the instance is an AnchorFragment. Any
            // other subclass fails here with ClassCastException.
            AnchorFragment fragment = (AnchorFragment) this;
            FragmentComponent fragmentComponent = (FragmentComponent) injector;
            ActivityComponent activityComponent = fragmentComponent.activityComponent;
            fragment.navigationCallback = (AppNavigator) activityComponent.appNavigatorProvider.get();
            AppComponent appComponent = fragmentComponent.appComponent;
            fragment.storageHelper = appComponent.pepperPreferencesProvider.get();
            fragment.eventBus = (EventBus) appComponent.eventBusProvider.get();
            fragment.supportUtils = (SupportUtils) appComponent.supportUtilsProvider.get();
            fragment.configDataManager = (ConfigDataManager) appComponent.configDataManagerProvider.get();
            fragment.resourceManager = (ResourceManager) appComponent.resourceManagerProvider.get();
            fragment.presenter = (BaseViewState) fragmentComponent.baseViewStateProvider.get();
            fragment.nearbyLocationViewModel = (NearbyLocationViewModel) fragmentComponent.getLazyProviderAj().get();
            fragment.moduleItemFactory = (ModuleItemViewFactory) fragmentComponent.moduleItemViewFactoryProvider.get();
            fragment.uiDecorator = fragmentComponent.viewColorizerProvider.get();
            fragment.anchorCheckInAutoPromptManager = activityComponent.checkInSessionControllerProvider.get();
            NotificationHelper notificationHelper = (NotificationHelper) fragmentComponent.notificationHelperProvider.get();
            fragment.orderStateManager = (OrderStateManager) appComponent.orderStateManagerProvider.get();
            fragment.orderCoordinator = (OrderCoordinator) fragmentComponent.orderCoordinatorProvider.get();
            fragment.orderTrackingFlowHolder = fragmentComponent.orderTrackingFlowHolderProvider.get();
            fragment.permissionsManager = activityComponent.permissionRequesterProvider.get();
            fragment.layoutManager = fragmentComponent.layoutControllerProvider.get();
            fragment.tenantSettingsHolder = appComponent.tenantSettingsHolderProvider.get();
            fragment.checkInSettingsHolder = appComponent.configDataManagerProvider.get();
            // Built directly rather than taken from the component. requireContext goes through the
            // overridden getContext, so it reads the wrapper made in ensureComponentContext.
            fragment.notificationsManager = new NotificationsManager(fragment.requireContext().getApplicationContext());
        }
    }

    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectMembers();
    }

    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Rejects a second attach that maps to a different activity. The check passes trivially
        // before the first wrapper exists.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectMembers();
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once a manager exists, and the
        // inner one stops two threads that both saw null from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.lock2) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final Context getContext() {
        // Null is returned only when the base context is null and the flag is false. Otherwise the
        // wrapper is returned, and it is created first if needed.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned into a component-aware wrapper, so views inflated from it see a
        // context that reaches the fragment component.
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so view models with injected constructors can be
        // created.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
