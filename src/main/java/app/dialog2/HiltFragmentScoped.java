/*
 * Hilt injection base for OrderingJourneyPickerDialog, built on BaseBottomSheetDialog. The order
 * is fixed: onAttach builds the FragmentContextWrapper around the host context, then injectMembers
 * pulls the lazily created fragment component. injectMembers sets the dialog's decorator, event
 * bus, resource and config fields from the singleton component. Later, getContext returns that
 * wrapper, the layout inflater is re-based on a fresh wrapper, and the default view model factory
 * is Hilt's.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.ConfigDataManager;
import app.analytics.ResourceManager;
import app.base.BaseBottomSheetDialog;
import app.injection.FragmentComponent;
import org.greenrobot.eventbus.EventBus;
import app.storage.PepperPreferences;
import app.ui.theme.ViewColorizer;

public abstract class HiltFragmentScoped<VB extends androidx.viewbinding.ViewBinding> extends BaseBottomSheetDialog<VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Null until initContext first runs; after that this class never replaces it.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * When true (the Hilt flag disabled), getContext keeps returning the wrapper after detach
     * instead of null.
     */
    public boolean attached;
    /**
     * Volatile because generatedComponent() reads it outside the lock; without it another thread could see a partly
     * built component.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the component is read, so a second onAttach call skips injection entirely.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectMembers();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // Guards against reuse across activities: once a wrapper is built, its activity has to be
        // the one now attaching, or checkState throws.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectMembers();
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before any attach both conditions hold, and the method returns null without building a
        // wrapper.
        if (super.getContext() == null && !this.attached) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models get their dependencies from this factory; other classes fall back to
        // the default one passed in.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment receive a new FragmentContextWrapper built from the inflater and the
        // fragment.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initContext() {
        if (this.contextWrapper == null) {
            // The wrapper's base is the plain host context, read through super so this class's own
            // getContext is not re-entered.
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.attached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectMembers() {
        if (!this.injected) {
            this.injected = true;
            // The component returned by generatedComponent() must implement both UserDetailsFragment and
            // FragmentComponent.
            FragmentComponent fragmentComponent = (FragmentComponent) ((UserDetailsFragment) generatedComponent());
            // Only OrderingJourneyPickerDialog may extend this base; any other subclass throws
            // ClassCastException here on first attach.
            OrderingJourneyPickerDialog orderingJourneyPickerDialog = (OrderingJourneyPickerDialog) this;
            orderingJourneyPickerDialog.uiDecorator = (ViewColorizer) fragmentComponent.singletonComponent.uiSettingsHolder.get();
            orderingJourneyPickerDialog.eventBus = (EventBus) fragmentComponent.singletonComponent.eventBus.get();
            PepperPreferences preferences = (PepperPreferences) fragmentComponent.singletonComponent.storageHelper.get();
            orderingJourneyPickerDialog.resourceManager = (ResourceManager) fragmentComponent.singletonComponent.resourceManager.get();
            orderingJourneyPickerDialog.configDataManager = (ConfigDataManager) fragmentComponent.singletonComponent.configDataManager.get();
        }
    }

}
