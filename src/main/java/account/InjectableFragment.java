/*
 * Base fragment that wires an account fragment into dependency injection. On attach it builds a
 * context wrapper, then pulls each dependency from the generated component once and assigns it to
 * the AccountFragment fields. The component manager is created on first use under a lock. It
 * serves both injection and the layout inflater. getContext and onGetLayoutInflater both hand out
 * the component's wrapper, so lookups and inflated views resolve through it. Both onAttach
 * overloads run the same two steps in the same order: first the wrapper, then injection.
 */
package account;

import app.base.BaseFragment;
import app.base.BaseFragmentContract;
import app.base.BasePresenter;

import app.checkin.AvatarManager;

import app.injection.ActivityComponent;
import app.injection.AppComponent;
import app.injection.FragmentComponent;
import app.account.AccountFragmentInjector;

import org.greenrobot.eventbus.EventBus;

import app.storage.PepperPreferences;
import app.util2.SupportUtils;

import app.analytics.ConfigDataManager;
import app.analytics.ResourceManager;

import app.ui.theme.ViewColorizer;

import navigation.AppNavigator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.viewbinding.ViewBinding;

public abstract class InjectableFragment<V extends BaseFragmentContract, T extends BasePresenter, VB extends ViewBinding>
        extends BaseFragment<V, T, VB> implements GeneratedComponentManager<Object> {
    /**
     * Read once from the platform context when the wrapper is built. When true, getContext returns
     * the existing wrapper even after super.getContext() has become null.
     */
    public boolean disableGetContextFix;
    /**
     * Marked volatile so that the unlocked first null check in generatedComponent sees a manager
     * fully published by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Null until the first attach or getContext call with a host present. After that it is reused
     * for the fragment's life.
     */
    public ContextWrapper componentContext;
    public final Object componentManagerLock = new Object();
    /**
     * Guards inject so that repeated onAttach calls, such as one from each overload, assign the
     * dependencies only once.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Rejects reattachment to a different activity. A wrapper built earlier must belong to
        // this same activity, otherwise checkState throws with the given message.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public final void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the flag. Later calls, including those
        // made through getContext, reuse both.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Fills the account fragment's dependencies from the generated component, once.
    public final void inject() {
        if (!injected) {
            // Set before any provider is called, so an exception partway through still leaves
            // injection marked as done and it is not retried.
            injected = true;
            // The casts assume the generated component implements both the injector and
            // FragmentComponent, and that this fragment is an AccountFragment. Otherwise a
            // ClassCastException is thrown here.
            AccountFragmentInjector injector = (AccountFragmentInjector) generatedComponent();
            AccountFragment fragment = (AccountFragment) this;
            FragmentComponent fragmentComponent = (FragmentComponent) injector;
            AppComponent appComponent = fragmentComponent.appComponent;
            // Navigation and avatar handling come from activity-scoped providers. The remaining
            // fields come from the app-wide component.
            fragment.navigationCallback = fragmentComponent.activityComponent.appNavigatorProvider.get();
            ActivityComponent activityComponent = fragmentComponent.activityComponent;
            fragment.avatarManager = (AvatarManager) activityComponent.avatarManagerProvider.get();
            fragment.eventBus = appComponent.eventBusProvider.get();
            fragment.resourceManager = appComponent.resourceManagerProvider.get();
            fragment.configDataManager = appComponent.configDataManagerProvider.get();
            fragment.presenter = (AccountViewModel) fragmentComponent.accountViewModelProvider.get();
            fragment.uiDecorator = appComponent.viewColorizerProvider.get();
            fragment.storageHelper = appComponent.storageHelper.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The lock is taken only while no manager exists, and the inner
        // check stops two threads from each building one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no host context this returns null, unless the fix is disabled. In that case it
        // falls through and returns the previously built wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the default factory through the injection library's fragment factory, so view
        // models obtained here can receive injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a context that carries this fragment's component, so inflated
        // views can reach its bindings.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
