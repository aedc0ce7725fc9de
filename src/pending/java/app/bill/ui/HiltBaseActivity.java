package app.bill.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity;

import app.dispatch.TypedDispatcher;

import holders.GeneratedComponentHolder;

import app.init.ActivityInjector;

import managers.ComponentManager;

import utils.DrawableUtils;

/**
 * Base activity that owns the injection component and its saved-state holder.
 */
public abstract class HiltBaseActivity extends BaseActivity implements GeneratedComponentHolder {
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public TypedDispatcher savedStateHolder;

    public HiltBaseActivity() {
        // Because of this cast, only BillMainActivity can extend this class; any other subclass
        // throws during construction.
        addOnContextAvailableListener(new ActivityInjector((BillMainActivity) this, 10));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking on the volatile field creates one ComponentManager even when several
     * threads call this.
     */
    public final ComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DrawableUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The saved-state holder is used only when the application itself provides generated
        // components.
        if (getApplication() instanceof GeneratedComponentHolder) {
            TypedDispatcher holder = getComponentManager().getSavedStateHolder();
            this.savedStateHolder = holder;
            // Extras are filled only while the holder reports unset, so earlier values are kept.
            if (holder.isUnset()) {
                this.savedStateHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TypedDispatcher typedDispatcher = this.savedStateHolder;
        if (typedDispatcher != null) {
            // Cleared on destroy so the holder stops keeping this activity's extras.
            typedDispatcher.extras = null;
        }
    }
}
