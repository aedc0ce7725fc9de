/*
 * Hilt injection base for EnterFieldBottomSheetDialogFragment, built on BaseBottomSheetDialog.
 * Either onAttach overload first wraps the host context in a FragmentContextWrapper (initContext)
 * and then calls injectMembers. injectMembers takes the fragment component from the lazily built
 * FragmentComponentManager and fills the subclass's fields from application-wide providers. After
 * that, getContext returns the wrapper, inflated views receive a wrapper too, and view models are
 * created through Hilt's factory.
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

public abstract class HiltFragmentBase<VB extends androidx.viewbinding.ViewBinding> extends BaseBottomSheetDialog<VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public android.content.ContextWrapper contextWrapper;
    /**
     * Taken from isFragmentGetContextFixDisabled when the wrapper is built. True keeps getContext
     * returning the wrapper after the host context is gone; false makes it return null then.
     */
    public boolean attached;
    /**
     * Volatile so that the double-checked creation in generatedComponent() publishes a fully built instance to
     * other threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads call injectMembers; this flag turns every call after the first into
     * a no-op.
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
        // Fails with the message below when an existing wrapper belongs to another activity, such
        // as a retained fragment attached to a new activity.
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
        if (super.getContext() == null && !this.attached) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt factory builds Hilt view models with injected dependencies and hands other view
        // models to the default factory passed in.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a new FragmentContextWrapper built from the original inflater and this fragment.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initContext() {
        // Runs only while the wrapper is null, so a second attach keeps the first wrapper and its
        // flag.
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.attached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectMembers() {
        if (!this.injected) {
            this.injected = true;
            // Throws ClassCastException unless the generated component implements both
            // LongPressData and FragmentComponent.
            FragmentComponent fragmentComponent = (FragmentComponent) ((LongPressData) generatedComponent());
            // Likewise only EnterFieldBottomSheetDialogFragment may extend this class; any other
            // subclass fails this cast on first attach.
            EnterFieldBottomSheetDialogFragment enterFieldBottomSheetDialogFragment = (EnterFieldBottomSheetDialogFragment) this;
            enterFieldBottomSheetDialogFragment.uiDecorator = (ViewColorizer) fragmentComponent.singletonComponent.uiSettingsHolder.get();
            enterFieldBottomSheetDialogFragment.eventBus = (EventBus) fragmentComponent.singletonComponent.eventBus.get();
            PepperPreferences preferences = (PepperPreferences) fragmentComponent.singletonComponent.storageHelper.get();
            enterFieldBottomSheetDialogFragment.resourceManager = (ResourceManager) fragmentComponent.singletonComponent.resourceManager.get();
            enterFieldBottomSheetDialogFragment.configDataManager = (ConfigDataManager) fragmentComponent.singletonComponent.configDataManager.get();
        }
    }

}
