/*
 * Gives the about screen its Hilt wiring: on attach it wraps the host context, then fills the
 * AboutFragment's fields from the generated component exactly once. The component manager is built
 * lazily under a lock and used by the inflater and ViewModel factory hooks. getContext hands out
 * the wrapper rather than the raw context. Both attach paths run initContextWrapper before
 * injectMembers. The abstract hooks let a subclass supply the title, binding inflater and view
 * contract, which the base fragment's callbacks read through plain forwarding.
 */
package app.pepper.about;

import app.analytics.ConfigDataManager;
import app.analytics.ResourceManager;
import app.base.BaseFragment;
import app.base.BaseFragmentContract;
import app.base.BasePresenter;
import app.checkin.TextLinkifier;
import app.injection.AppComponent;
import app.about.AboutFragmentInjector;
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

import android.content.ContextWrapper;

// Base fragment that wraps its context for Hilt and injects its members
public abstract class HiltBaseFragment<V extends BaseFragmentContract, T extends BasePresenter, VB extends androidx.viewbinding.ViewBinding>
        extends BaseFragment<V, T, VB>
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Created on the first attach and kept; later attaches reuse it, which the check in
     * onAttach(Activity) relies on.
     */
    public ContextWrapper contextWrapper;
    /**
     * When true, getContext keeps returning the wrapper even after the underlying context is gone.
     */
    public boolean isContextRetained;
    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the fields are filled, so a second attach does not assign them again.
     */
    public boolean injected = false;

    /**
     * Ensure all context paths leads to Hilt ctx wrapping.
     * @param context target context
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectMembers();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws if a wrapper already exists for another activity, meaning the same fragment
        // instance was kept across an activity change.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();
        injectMembers();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isContextRetained = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectMembers() {
        if (!injected) {
            injected = true;
            // The cast to AboutFragment means injection only works when this base is extended by
            // that screen. Each field comes from either the fragment component or its singleton
            // component.
            AboutFragmentInjector injector = (AboutFragmentInjector)(this.generatedComponent());
            HiltBaseFragment castThis = this;
            AboutFragment entryPoint = (AboutFragment)castThis;
            FragmentComponent fragmentComponent = (FragmentComponent)injector;
            entryPoint.navigationCallback = (AppNavigator) fragmentComponent.activityComponent.navigatorProvider.get();
            AppComponent appComponent = fragmentComponent.singletonComponent;
            entryPoint.uiDecorator = (ViewColorizer) appComponent.uiSettingsHolder.get();
            entryPoint.eventBus = (EventBus) appComponent.eventBus.get();
            entryPoint.storageHelper = appComponent.storageHelper.get();
            entryPoint.resourceManager = (ResourceManager) appComponent.resourceManager.get();
            entryPoint.configDataManager = (ConfigDataManager) appComponent.configDataManager.get();
            entryPoint.presenter = (ResendPresenter) fragmentComponent.resendPresenterProvider.get();
            entryPoint.markdownManager = (TextLinkifier) appComponent.tenantProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the lock is taken only while no manager exists, and the inner test stops
        // two threads from building two managers.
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
        // Returns null only when detached with the retention flag off; otherwise the wrapper is
        // created if needed and returned.
        if (super.getContext() == null && !isContextRetained) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater so views inflated here see the Hilt-wrapped context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /** The name the screen is logged under. */
    public abstract String onGetScreenName();

    /** The activity title while the screen is on top. */
    public abstract String onGetActivityTitle();

    /** Inflates the screen's view binding. */
    public abstract kotlin.jvm.functions.Function3<LayoutInflater, android.view.ViewGroup, Boolean, VB> getViewBindingInflater();

    /** The screen itself, handed to the presenter as its view. */
    public abstract BaseFragmentContract getContract();

    @Override
    public final String getActivityTitle() {
        return onGetActivityTitle();
    }

    @Override
    public final kotlin.jvm.functions.Function3<LayoutInflater, android.view.ViewGroup, Boolean, VB> createBindingFactory() {
        return getViewBindingInflater();
    }

    @Override
    public final BaseFragmentContract createViewContract() {
        return getContract();
    }
}
