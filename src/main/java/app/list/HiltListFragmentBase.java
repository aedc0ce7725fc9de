/*
 * Supplies Hilt wiring for a bottom-sheet dialog expected to be a TimeSlotPickerFragment: attach
 * builds a component-aware ContextWrapper once, generatedComponent lazily creates the
 * FragmentComponentManager, and injectComponentFields copies singleton-scoped collaborators into
 * the picker's fields. Inflation and ViewModel creation go through the same component, and
 * injection happens once per instance.
 */
package app.list;

import app.base.BaseBottomSheetDialog;
import app.analytics.ConfigDataManager;
import app.analytics.ResourceManager;
import app.injection.AppComponent;
import app.injection.FragmentComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import org.greenrobot.eventbus.EventBus;
import app.storage.PepperPreferences;
import app.ui.theme.ViewColorizer;
import app.util2.SupportUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltListFragmentBase<VB extends androidx.viewbinding.ViewBinding> extends BaseBottomSheetDialog<VB> implements GeneratedComponentManager<Object> {
    public ContextWrapper hiltContext;
    /**
     * Copied from the Hilt context-fix flag at wrapper creation; it decides whether getContext may
     * still return the wrapper once the underlying context is null.
     */
    public boolean contextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Stays true after the first injection for the life of this instance, so later attaches never
     * reinject.
     */
    public boolean componentInjected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is used, falling back to the base factory for ViewModels Hilt
        // does not provide.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The clone, not the original inflater, is returned so inflated child views get the
        // wrapped context.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        injectComponentFields();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.hiltContext;
        // A null wrapper means first attach; otherwise the activity behind the existing wrapper
        // must be this same activity or an IllegalStateException is thrown.
        dagger.hilt.internal.Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureHiltContext();
        injectComponentFields();
    }

    @Override
    public final Object generatedComponent() {
        // Volatile read first so the common path takes no lock; the inner recheck keeps concurrent
        // first callers from building two managers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureHiltContext() {
        if (this.hiltContext == null) {
            // Reads the base class's context directly because the overridden getContext calls back
            // into this method.
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null instead of wrapping a missing context, unless the flag captured at wrapper
        // creation says to keep the wrapper.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureHiltContext();
        return this.hiltContext;
    }

    // Fills the injected fields from the component, only on the first attach.
    public final void injectComponentFields() {
        if (!this.componentInjected) {
            this.componentInjected = true;
            // Both casts throw ClassCastException if this instance is not a TimeSlotPickerFragment
            // or the component is not the generated one.
            TimeSlotPickerFragment_GeneratedInjector timeSlotPickerFragment_GeneratedInjector = (TimeSlotPickerFragment_GeneratedInjector) generatedComponent();
            TimeSlotPickerFragment timeSlotPickerFragment = (TimeSlotPickerFragment) this;
            AppComponent singletonComponentImpl = ((FragmentComponent) timeSlotPickerFragment_GeneratedInjector).appComponent;
            // Every field set here comes from the singleton component; no presenter or navigator
            // is assigned.
            timeSlotPickerFragment.uiDecorator = (ViewColorizer) singletonComponentImpl.uiSettingsHolderProvider.get();
            timeSlotPickerFragment.eventBus = (EventBus) singletonComponentImpl.eventBusProvider.get();
            PepperPreferences storageHelper = singletonComponentImpl.storageHelperProvider.get();
            timeSlotPickerFragment.resourceManager = (ResourceManager) singletonComponentImpl.resourceManagerProvider.get();
            timeSlotPickerFragment.configDataManager = (ConfigDataManager) singletonComponentImpl.configDataManagerProvider.get();
        }
    }
}
