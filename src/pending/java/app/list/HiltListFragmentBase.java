package app.list;

import app.base.BaseBottomSheetDialog;
import app.analytics.ConfigDataManager;
import app.analytics.ResourceManager;
import app.injection.FragmentComponentImpl;
import app.injection.SingletonComponentImpl;
import app.injection.holders.GeneratedComponentHolder;
import app.injection.managers.ComponentContextWrapper;
import app.injection.managers.ComponentManager;
import app.location.EventBus;
import app.storage.AppPreferences;
import app.ui.theme.ViewColorizer;
import app.util2.SupportUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltListFragmentBase<VB extends z2.a_2> extends BaseBottomSheetDialog<VB> implements GeneratedComponentHolder {
    public ComponentContextWrapper hiltContext;
    public boolean contextReady;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean componentInjected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return k6.a_2.x(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(new ComponentContextWrapper(result, this));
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
        ComponentContextWrapper componentContextWrapper = this.hiltContext;
        SupportUtils.checkArgument(componentContextWrapper == null || ComponentManager.unwrap(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureHiltContext();
        injectComponentFields();
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureHiltContext() {
        if (this.hiltContext == null) {
            this.hiltContext = new ComponentContextWrapper(super.getContext(), this);
            this.contextReady = W5.a_2.J(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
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
            TimeSlotPickerFragment_GeneratedInjector timeSlotPickerFragment_GeneratedInjector = (TimeSlotPickerFragment_GeneratedInjector) generatedComponent();
            TimeSlotPickerFragment timeSlotPickerFragment = (TimeSlotPickerFragment) this;
            SingletonComponentImpl singletonComponentImpl = ((FragmentComponentImpl) timeSlotPickerFragment_GeneratedInjector).singletonComponentImpl;
            timeSlotPickerFragment.uiDecorator = (ViewColorizer) singletonComponentImpl.uiSettingsHolderProvider.get();
            timeSlotPickerFragment.eventBus = (EventBus) singletonComponentImpl.eventBusProvider.get();
            AppPreferences storageHelper = (AppPreferences) singletonComponentImpl.storageHelperProvider.get();
            timeSlotPickerFragment.resourceManager = (ResourceManager) singletonComponentImpl.resourceManagerProvider.get();
            timeSlotPickerFragment.configDataManager = (ConfigDataManager) singletonComponentImpl.configDataManagerProvider.get();
        }
    }
}
