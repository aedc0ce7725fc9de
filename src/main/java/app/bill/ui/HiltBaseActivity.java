/*
 * Base for the bill main activity that wires in Hilt dependency injection. It hands out one lazily
 * built ActivityComponentManager and routes ViewModel creation through Hilt's factory. It also
 * keeps a SavedStateHandleHolder from onCreate until onDestroy. Injection itself is triggered by a
 * listener registered in the constructor.
 */
package app.bill.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import app.databinding.ActivityBillMainBinding;

import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

import app.init.ActivityInjector;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseActivity extends BaseActivity<ActivityBillMainBinding> implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHolder;

    public HiltBaseActivity() {
        // The listener fires once the activity has a context, during onCreate, so fields are
        // injected before subclass code uses them. Because of the cast, every instance must be a
        // BillMainActivity, or construction fails with ClassCastException.
        addOnContextAvailableListener(new ActivityInjector((BillMainActivity) this, 10));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking on the volatile field creates one ActivityComponentManager even when several
     * threads call this.
     */
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt-annotated ViewModels get their dependencies,
        // while other ViewModels fall back to the default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the Application is itself a Hilt component manager.
        // Otherwise savedStateHolder stays null, which is why onDestroy checks for null.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHolder = holder;
            // A holder that reports invalid is given this activity's default creation extras, so
            // ViewModels backed by a SavedStateHandle can be created.
            if (holder.isInvalid()) {
                this.savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder typedDispatcher = this.savedStateHolder;
        if (typedDispatcher != null) {
            typedDispatcher.clear();
        }
    }
}
