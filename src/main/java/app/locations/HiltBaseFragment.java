/*
 * Hilt-style base dialog for LocationsDialogFragment. On attach it wraps the host context with
 * FragmentComponentManager and then fills the fragment's fields once from the generated component.
 * The component manager is built lazily under a lock and exposed through generatedComponent, which
 * injectOnce reads from. Both onAttach overloads run initContext and then injectOnce, and the
 * injected flag stops a second attach from injecting again.
 */
package app.locations;

import app.analytics.ConfigDataManager;
import app.base.BaseDialog;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.injection.AppComponent;
import app.injection.FragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.storage.PepperPreferences;
import app.ui.theme.ViewColorizer;
import app.util2.SupportUtils;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import navigation.AppNavigator;

public abstract class HiltBaseFragment<VB extends ViewBinding> extends BaseDialog<VB> implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    /**
     * Set from FragmentGetContextFix. When true, getContext keeps returning the wrapper even after
     * the base context is gone.
     */
    public boolean contextWrapped;
    /**
     * Volatile, so the unlocked first check in generatedComponent never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectOnce();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentContext;
        // Throws IllegalStateException if the wrapper built earlier belongs to a different
        // activity, meaning the fragment was kept across activities.
        dagger.hilt.internal.Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectOnce();
    }

    @Override
    public final Object generatedComponent() {
        // Lazily create the component manager with double-checked locking.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the flag is false. Otherwise it
        // returns the wrapper, building it if needed.
        if ((super.getContext() != null || this.contextWrapped) == false) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater onto a wrapper context tied to this fragment, so views it inflates
        // see that context instead of the plain host one.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initContext() {
        // Built once. Later calls keep the first wrapper, which is why onAttach(Activity) checks
        // that the activity still matches.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapped = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects the fragment's dependencies only on the first attach.
    public final void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            // The casts assume this is a LocationsDialogFragment and that the component is a
            // FragmentComponent. Any other combination throws ClassCastException.
            LocationsDialogFragmentInjector injector = (LocationsDialogFragmentInjector) generatedComponent();
            LocationsDialogFragment locationsDialogFragment = (LocationsDialogFragment) this;
            FragmentComponent fragmentComponent = (FragmentComponent) injector;
            AppComponent appComponent = fragmentComponent.singletonComponent;
            // Each field is read from a provider on the app-wide component reached through the
            // fragment component.
            locationsDialogFragment.uiDecorator = (ViewColorizer) appComponent.uiSettingsHolder.get();
            locationsDialogFragment.configDataManager = (ConfigDataManager) appComponent.configDataManager.get();
            locationsDialogFragment.storageHelper = appComponent.storageHelper.get();
            AppNavigator appNavigator = (AppNavigator) fragmentComponent.activityComponent.navigatorProvider.get();
        }
    }
}
