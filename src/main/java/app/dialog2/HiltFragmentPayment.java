/*
 * Hilt injection base for BarcodeDialogFragment, built on BaseDialog. Attaching wraps the host
 * context in a FragmentContextWrapper and then runs injectMembers once. injectMembers asks
 * generatedComponent() for the fragment component, whose manager is created on first use under
 * componentLock, and assigns the subclass's fields. From then on getContext returns the wrapper,
 * the cloned inflater uses a wrapper, and view models go through a Hilt-aware factory.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.ResourceManager;
import app.base.BaseDialog;
import app.checkin.ActivityHolder;
import app.injection.FragmentComponent;
import app.ui.theme.ViewColorizer;

public abstract class HiltFragmentPayment<VB extends androidx.viewbinding.ViewBinding> extends BaseDialog<VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public android.content.ContextWrapper contextWrapper;
    /**
     * Set from isFragmentGetContextFixDisabled on the first initContext; getContext uses it to
     * decide whether to return null once the host context has gone.
     */
    public boolean attached;
    /**
     * Volatile because generatedComponent() reads it without the lock; this keeps the double-checked creation
     * correct.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guard so injection happens once even though each onAttach overload calls injectMembers.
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
        // A wrapper left from an earlier attach must belong to this same activity, or checkState
        // throws. On the first attach the wrapper is still null and the check passes.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        // Example: host context null and attached false gives null; host context null and attached
        // true still returns the wrapper from the first attach.
        if (super.getContext() == null && !this.attached) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone inflates with a FragmentContextWrapper built from this inflater and fragment.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.attached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectMembers() {
        if (!this.injected) {
            this.injected = true;
            // The generated component has to implement EmptyMarker and FragmentComponent, and this
            // must be a BarcodeDialogFragment; if either cast fails, it throws ClassCastException.
            EmptyMarker emptyMarker = (EmptyMarker) generatedComponent();
            BarcodeDialogFragment barcodeDialogFragment = (BarcodeDialogFragment) this;
            FragmentComponent fragmentComponent = (FragmentComponent) emptyMarker;
            barcodeDialogFragment.uiDecorator = (ViewColorizer) fragmentComponent.singletonComponent.uiSettingsHolder.get();
            // Read from the fragment component's activityComponent rather than from
            // singletonComponent.
            barcodeDialogFragment.screenBrightnessManager = (ActivityHolder) fragmentComponent.activityComponent.activityHolderProvider.get();
            // These two are produced by methods on the fragment component itself instead of
            // through a provider's get().
            barcodeDialogFragment.offlineCheckInHelper = fragmentComponent.createPreferencesHelper();
            barcodeDialogFragment.googleWalletManager = fragmentComponent.createProductHelper();
            barcodeDialogFragment.resourceManager = (ResourceManager) fragmentComponent.singletonComponent.resourceManager.get();
        }
    }

}
