/*
 * Base fragment for the forgot-password screen that adds Hilt injection to BaseFragment. The first
 * attach creates a context wrapper bound to this fragment, then copies navigation, theming, event
 * bus, storage, resource, config, presenter and phone-input dependencies from a lazily built
 * fragment component into the ForgotPasswordFragment. The wrapper is what getContext and the
 * cloned layout inflater return, and view models are created through Hilt's default fragment
 * factory wrapped around the base one.
 */
package app.ui.base4;

import account.support.LoginTypeChecker;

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
import app.injection.FragmentComponent;
import org.greenrobot.eventbus.EventBus;
import app.phone.PhoneNumberInputManager;
import app.storage.PepperPreferences;
import app.ui.theme.ViewColorizer;
import navigation.AppNavigator;

public abstract class HiltBaseFragment<V extends BaseFragmentContract, T extends BasePresenter,
        VB extends androidx.viewbinding.ViewBinding>
        extends BaseFragment<V, T, VB>
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Built lazily by generatedComponent; volatile so that a thread skipping the lock sees the
     * finished manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    /**
     * Created once from the base fragment's context on the first attach and reused from then on.
     */
    public android.content.ContextWrapper hiltContext;

    /**
     * Flipped before any dependency is assigned, so a failure inside inject is not retried on a
     * later attach.
     */
    public boolean injected = false;

    /**
     * Taken from Hilt's get-context-fix flag. When it is true, getContext returns the wrapper even
     * if the base fragment has lost its context.
     */
    public boolean contextAttached;

    @Override
    public final Context getContext() {
        // With no base context and the flag false, this returns null rather than wrapping a null
        // context.
        if (super.getContext() == null && !contextAttached) {
            return null;
        }
        ensureContext();
        return hiltContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the component-bound wrapper into every view this fragment
        // inflates.
        return localInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        // The base context overload can forward to the activity overload, so both may run for one
        // attach. Injection still happens only once because of the injected flag.
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails when the wrapper was already built for a different activity, since a reattached
        // fragment would otherwise keep stale dependencies.
        dagger.hilt.internal.Preconditions.checkState(
                hiltContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }

    public final void ensureContext() {
        if (hiltContext == null) {
            // Uses super.getContext because the overridden getContext calls ensureContext and
            // would loop.
            hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAttached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Assigns the fragment's dependencies from the Hilt component, once.
    public final void inject() {
        if (!injected) {
            injected = true;
            // The cast assumes the concrete fragment is a ForgotPasswordFragment. Its presenter
            // field receives a ForgotPasswordViewModel, and its phone input manager comes from the
            // component's login form helper.
            ForgotPasswordFragment x = (ForgotPasswordFragment) this;

            FragmentComponent fragmentComponent = (FragmentComponent) ((ChildListProvider) generatedComponent());

            x.navigationCallback = fragmentComponent.activityComponent.appNavigatorProvider.get();
            x.uiDecorator = (ViewColorizer)
                    fragmentComponent.singletonComponent.uiSettingsHolder.get();
            x.eventBus = (EventBus)
                    fragmentComponent.singletonComponent.eventBus.get();
            x.storageHelper = (PepperPreferences)
                    fragmentComponent.singletonComponent.storageHelper.get();
            x.resourceManager = (ResourceManager)
                    fragmentComponent.singletonComponent.resourceManager.get();
            x.configDataManager = (ConfigDataManager)
                    fragmentComponent.singletonComponent.configDataManager.get();
            x.presenter = (ForgotPasswordViewModel)
                    fragmentComponent.forgotPasswordPresenter.get();
            LoginTypeChecker loginTypeChecker = (LoginTypeChecker)
                    fragmentComponent.activityComponent.loginTypeChecker.get();
            x.phoneNumberInputManager = (PhoneNumberInputManager)
                    fragmentComponent.loginFormHelper.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        // The first null test avoids locking on every call; the repeat inside the lock ensures
        // only one manager is ever built.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Assigned when the instance is constructed, before any lifecycle callback can call
     * generatedComponent.
     */
    public final Object componentLock = new Object();
}
