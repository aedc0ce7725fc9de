/*
 * Base fragment for the pre-order checkout screen that layers Hilt injection on top of
 * BasketFragment. On attach it builds a component-aware context wrapper once, then fills the
 * PreOrderCheckoutFragment's fields from the fragment component. generatedComponent creates that
 * component lazily under a lock. getContext and onGetLayoutInflater hand out the wrapper, so
 * callers and inflated views see the component context, and the view-model factory is routed
 * through Hilt's default fragment factories.
 */
package app.checkout.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.ConfigDataManager;
import app.analytics.ResourceManager;
import app.basket.BasketFragment;
import app.checkout.CheckoutCardHelper;
import app.injection.FragmentComponent;
import org.greenrobot.eventbus.EventBus;
import app.checkout.BaseCheckoutPresenter;
import app.mvp.ViewActions;
import app.storage.PepperPreferences;
import app.ui.theme.ViewColorizer;
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase;
import app.viewmodel.CheckoutViewModel;

public abstract class PresenterFragment<PresenterView extends ViewActions, Presenter extends BaseCheckoutPresenter, CustomViewBinding extends androidx.viewbinding.ViewBinding>
        extends BasketFragment<PresenterView, Presenter, CustomViewBinding>
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Created on the first generatedComponent call; volatile so that the double-checked lock below
     * sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    /**
     * Wraps the host context on first attach and stays non-null afterwards, so ensureContext never
     * rebuilds it.
     */
    public android.content.ContextWrapper hiltContext;

    /**
     * Set at the start of inject. If a provider throws midway, later attach calls do not retry the
     * injection.
     */
    public boolean injected = false;

    /**
     * Copied from Hilt's get-context-fix flag when the wrapper is made. When it is true,
     * getContext keeps returning the wrapper even after the base fragment reports no context.
     */
    public boolean contextAttached;

    @Override
    public final Context getContext() {
        // Before the first attach both checks fail, so this returns null instead of building a
        // wrapper around a null context.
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
        // Cloning the inflater with a wrapper gives views inflated by this fragment a context tied
        // to the fragment's component.
        return localInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
    }
    
    @Override
    public final void onAttach(Context context) {
        // Both onAttach overloads can run for a single attach, since the base Fragment's context
        // overload forwards to the activity one. The null check in ensureContext and the injected
        // flag make the repeat harmless.
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Rejects a later attach to a different activity: once the wrapper exists, the activity it
        // was built on must be the one passed now.
        dagger.hilt.internal.Preconditions.checkState(
                hiltContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }

    public final void ensureContext() {
        if (hiltContext == null) {
            // Built from the base fragment's context, not from getContext, which is overridden
            // here and would call back into this method.
            hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAttached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Assigns the fragment's dependencies from the Hilt component, once.
    public final void inject() {
        if (!injected) {
            injected = true;
            // The cast assumes the concrete fragment is a PreOrderCheckoutFragment. The fields
            // below come from the singleton, activity and fragment scopes of the component.
            PreOrderCheckoutFragment x = (PreOrderCheckoutFragment) this;

            FragmentComponent fragmentComponent = (FragmentComponent) ((ChildListProvider) generatedComponent());

            x.mainUseCase = fragmentComponent.activityComponent.mainUseCase.get();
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
            x.presenter = (PreOrderBasePresenter)
                    fragmentComponent.preOrderPresenter.get();
            // The card helper is installed through setCallback instead of a direct field write.
            x.setCallback(fragmentComponent.activityComponent.checkoutCardHelper.get());
            x.viewModel = (CheckoutViewModel)
                    fragmentComponent.checkoutViewModel.get();
            x.tracker = fragmentComponent.createFragmentHelper();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation. The unlocked test skips locking once the manager exists, and
        // the second test inside the lock stops two threads from each building one.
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
     * Initialised together with the instance, so it exists before any lifecycle callback can reach
     * generatedComponent.
     */
    public final Object componentLock = new Object();
}
