/*
 * Supplies dependencies to the product details fragment through a component manager that is
 * created on first use under a lock. Each onAttach overload wraps the host context once in
 * initContext and then runs injectMembers. injectMembers takes the shared services from the
 * singleton component, the navigator from the parent component, and the add-to-basket presenter,
 * ViewModel factory and image loader from the fragment component. The context and layout inflater
 * handed out are wrappers bound to this fragment, and the default ViewModel factory is routed
 * through Hilt's fragment factory.
 */
package app.productdetails;

import app.base.BaseFragment;
import app.base.BaseFragmentContract;
import app.base.BasePresenter;
import org.greenrobot.eventbus.EventBus;
import app.storage.PepperPreferences;
import app.analytics.ResourceManager;
import app.analytics.ConfigDataManager;
import navigation.AppNavigator;
import app.ui.theme.ViewColorizer;
import app.injection.AppComponent;
import app.injection.FragmentComponent;
import app.product.ProductFragmentInjector;
import androidx.lifecycle.ViewModelProvider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class HiltProductFragment<V extends BaseFragmentContract, T extends BasePresenter, VB extends androidx.viewbinding.ViewBinding> extends BaseFragment<V, T, VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile so a manager built inside the lock is seen fully constructed by threads that skip
     * the lock; null until generatedComponent first runs.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Hilt's getContext flag, read once along with the wrapper; when true, getContext keeps
     * returning the wrapper after detach.
     */
    public boolean hasContext;
    /**
     * Set on the first injection and never reset here, so later attaches skip the provider
     * lookups.
     */
    public boolean injected = false;
    public android.content.ContextWrapper componentContext;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The second test inside the lock stops two threads that both saw null from
                // building two managers.
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectMembers();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper componentContextWrapper = this.componentContext;
        // Allows the first attach, when no wrapper exists, and any reattach to the same activity;
        // a different activity throws, because the kept wrapper still refers to the old one.
        dagger.hilt.internal.Preconditions.checkState(componentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectMembers();
    }

    public final void initContext() {
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Detached with the flag false gives null; otherwise the wrapper is built if missing and
        // returned in place of the host context.
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    // Injects the fragment's dependencies once, on the first attach.
    public final void injectMembers() {
        if (!this.injected) {
            // Set before the lookups, so a provider that throws leaves the fragment marked as
            // injected, and a later attach will not retry.
            this.injected = true;
            ProductFragmentInjector injector = (ProductFragmentInjector) generatedComponent();
            ProductDetailsOC2Fragment productDetailsOC2Fragment = (ProductDetailsOC2Fragment) this;
            FragmentComponent fragmentComponent = (FragmentComponent) injector;
            productDetailsOC2Fragment.navigationCallback = (AppNavigator) fragmentComponent.parentComponent.navigatorProvider.get();
            AppComponent singletonComponent = fragmentComponent.singletonComponent;
            productDetailsOC2Fragment.uiDecorator = (ViewColorizer) singletonComponent.uiSettingsHolder.get();
            productDetailsOC2Fragment.eventBus = (EventBus) singletonComponent.eventBus.get();
            productDetailsOC2Fragment.storageHelper = singletonComponent.storageHelper.get();
            productDetailsOC2Fragment.resourceManager = (ResourceManager) singletonComponent.resourceManager.get();
            productDetailsOC2Fragment.configDataManager = (ConfigDataManager) singletonComponent.configDataManager.get();
            productDetailsOC2Fragment.presenter = (AddToBasketPresenter) fragmentComponent.addToBasketPresenterProvider.get();
            productDetailsOC2Fragment.viewModelFactory = fragmentComponent.viewModelFactoryProvider.get();
            // The image loader is built by a factory method on the fragment component rather than
            // read from a provider.
            productDetailsOC2Fragment.imageLoader = fragmentComponent.createFragmentHelper();
        }
    }
}
