/*
 * Gives a fragment its dependencies through a component manager that is created on first use under
 * a lock. Either onAttach overload runs initContext, which wraps the host context once, and then
 * injectMembers. injectMembers fills the navigator, colorizer, event bus, storage, resource,
 * config and presenter fields from the parent, singleton and fragment components. getContext and
 * onGetLayoutInflater hand out wrappers bound to this fragment, and the default ViewModel factory
 * goes through Hilt's fragment factory.
 */
package app.fenrotec;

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
import androidx.lifecycle.ViewModelProvider;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class HiltBaseFragment<V, T extends BasePresenter, VB extends androidx.viewbinding.ViewBinding> extends BaseFragment<V, T, VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked locking in generatedComponent hands a fully built manager to
     * other threads; it stays null until the first call.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Read once in initContext from Hilt's getContext flag; when true, getContext still returns
     * the wrapper after the host context is gone.
     */
    public boolean hasContext;
    /**
     * Guards injectMembers, so attaching through both onAttach overloads, or attaching again,
     * injects only once.
     */
    public boolean injected = false;
    public android.content.ContextWrapper componentContext;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Tested again under the lock because another thread may have created the manager
                // between the outer test and taking the lock.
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
        // The first attach passes because no wrapper exists yet; a later attach to a different
        // activity throws, since the kept wrapper would still point at the old one.
        dagger.hilt.internal.Preconditions.checkState(componentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectMembers();
    }

    public final void initContext() {
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Both values are set only on the first call, so later calls, including those from
            // getContext, reuse the same wrapper.
            this.hasContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // When detached, returns null unless the flag says to keep the wrapper; otherwise the
        // wrapper is created if it is still missing.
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
        // Clones the inflater into a wrapper bound to this fragment, so views inflated here
        // resolve through the fragment's component.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    // Injects the fragment's dependencies once, on the first attach.
    public final void injectMembers() {
        if (!this.injected) {
            // Marked before any lookup, so if a provider throws partway, the injection is not
            // retried on a later attach.
            this.injected = true;
            FenroTecFragmentInjector injector = (FenroTecFragmentInjector) generatedComponent();
            // Assumes this is a FenroTecByItemFragment; any other subclass fails the cast here.
            BaseFragment fenroTecByItemFragment = (FenroTecByItemFragment) this;
            FragmentComponent fragmentComponent = (FragmentComponent) injector;
            fenroTecByItemFragment.navigationCallback = (AppNavigator) fragmentComponent.parentComponent.navigatorProvider.get();
            AppComponent singletonComponent = fragmentComponent.singletonComponent;
            fenroTecByItemFragment.uiDecorator = (ViewColorizer) singletonComponent.uiSettingsHolder.get();
            fenroTecByItemFragment.eventBus = (EventBus) singletonComponent.eventBus.get();
            fenroTecByItemFragment.storageHelper = singletonComponent.storageHelper.get();
            fenroTecByItemFragment.resourceManager = (ResourceManager) singletonComponent.resourceManager.get();
            fenroTecByItemFragment.configDataManager = (ConfigDataManager) singletonComponent.configDataManager.get();
            fenroTecByItemFragment.presenter = (BillPresenter) fragmentComponent.billPresenterProvider.get();
        }
    }
}
