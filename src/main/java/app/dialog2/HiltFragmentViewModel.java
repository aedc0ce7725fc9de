/*
 * Hilt injection base for PaymentMethodPickerDialog, built on BaseBottomSheetDialog. The first
 * onAttach builds a FragmentContextWrapper around the host context and runs injectMembers.
 * injectMembers fetches the fragment component from a manager created once per fragment. It fills
 * the dialog's decorator, event bus, resource manager and config manager from the singleton
 * component. After that, getContext returns the wrapper, the cloned layout inflater uses its own
 * wrapper, and the default view model factory is Hilt's.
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
import app.checkout.CheckoutCardHelper;
import app.injection.ActivityComponent;
import app.injection.AppComponent;
import app.injection.FragmentComponent;
import org.greenrobot.eventbus.EventBus;
import app.storage.PepperPreferences;
import app.ui.theme.ViewColorizer;

public abstract class HiltFragmentViewModel<VB extends androidx.viewbinding.ViewBinding> extends BaseBottomSheetDialog<VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Null until the first initContext; both getContext and the Activity check in onAttach rely on
     * it.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * True when the Hilt getContext fix is disabled; getContext then still returns the wrapper
     * after the host context turns null.
     */
    public boolean attached;

    /**
     * Volatile is required for the double-checked creation in generatedComponent(); a non-volatile read could see a
     * partly built component.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Ensures injectMembers does its work once, even though the Context and Activity attach
     * callbacks both call it.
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
        android.content.ContextWrapper secondaryViewContext = this.contextWrapper;
        // On the first attach the local is null and the check passes; later attaches must come
        // from the activity the wrapper already wraps.
        dagger.hilt.internal.Preconditions.checkState(
                secondaryViewContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(secondaryViewContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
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
        // Every call, including the one from injectMembers, goes through the same manager
        // instance.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only while there is no host context and the flag is false, before or after
        // attachment.
        if (super.getContext() == null && !this.attached) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models are constructed with injected dependencies; other view models go to the
        // default factory given as the fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater currentInflater = super.onGetLayoutInflater(bundle);
        // The clone inflates with a FragmentContextWrapper built from the original inflater and this fragment.
        android.content.ContextWrapper contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(currentInflater, this);
        return currentInflater.cloneInContext(contextWrapper);
    }

    public final void initContext() {
        if (this.contextWrapper == null) {
            // Read through super so initContext does not re-enter this class's own getContext.
            Context baseContext = super.getContext();
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(baseContext, this);
            this.attached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectMembers() {
        if (!this.injected) {
            this.injected = true;
            // generatedComponent() must return an object that implements both ComponentHost and FragmentComponent.
            ComponentHost componentHost = (ComponentHost) generatedComponent();
            // Only PaymentMethodPickerDialog may extend this class; another subclass throws
            // ClassCastException here on first attach.
            PaymentMethodPickerDialog paymentPickerDialog = (PaymentMethodPickerDialog) this;
            FragmentComponent fragmentComponent = (FragmentComponent) componentHost;
            AppComponent appComponent = fragmentComponent.singletonComponent;
            paymentPickerDialog.uiDecorator = (ViewColorizer) appComponent.uiSettingsHolder.get();
            paymentPickerDialog.eventBus = (EventBus) appComponent.eventBus.get();
            PepperPreferences preferences = (PepperPreferences) appComponent.storageHelper.get();
            paymentPickerDialog.resourceManager = (ResourceManager) appComponent.resourceManager.get();
            paymentPickerDialog.configDataManager = (ConfigDataManager) appComponent.configDataManager.get();
            ActivityComponent activityComponent = fragmentComponent.activityComponent;
            CheckoutCardHelper checkoutCardHelper =
                    (CheckoutCardHelper) activityComponent.checkoutCardHelperProvider.get();
        }
    }
}
