/*
 * Injects dependencies into a PreferencesFragment through a Hilt fragment component and gives it a
 * wrapped context. Both onAttach overloads call initContextWrapper, which builds the context
 * wrapper once, and then inject, which fills the fragment's fields once from the component that
 * generatedComponent returns. That component comes from a FragmentComponentManager created lazily
 * under componentLock. getContext and onGetLayoutInflater hand out wrapper contexts instead of the
 * raw host context, and ViewModel creation goes through Hilt's fragment factory. inject casts this
 * to PreferencesFragment, so the fields it sets belong to that subclass.
 */
package app.fragment2;

import app.base.BaseFragment;
import app.base.BaseFragmentContract;
import app.base.BasePresenter;
import app.checkin.TipManager;
import app.analytics.ConfigDataManager;
import app.analytics.ResourceManager;
import app.injection.ActivityComponent;
import app.injection.AppComponent;
import app.injection.FragmentComponent;
import app.preferences.PreferencesFragmentInjector;
import org.greenrobot.eventbus.EventBus;
import app.storage.PepperPreferences;
import app.ui.theme.ViewColorizer;
import navigation.AppNavigator;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class BaseHiltFragment<V extends BaseFragmentContract, T extends BasePresenter, VB extends androidx.viewbinding.ViewBinding> extends BaseFragment<V, T, VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Guards lazy creation of componentManager in generatedComponent().
     */
    public final Object componentLock = new Object();
    /**
     * Holds the FragmentGetContextFix flag that initContextWrapper reads once; getContext uses it
     * to decide whether a detached fragment returns null or still returns the old wrapper.
     */
    public boolean contextInitialized;
    /**
     * volatile so the double-checked creation in generatedComponent() makes the finished manager visible to every
     * thread.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Built once by initContextWrapper and kept afterwards; onAttach(Activity) uses it to check
     * that a later attach resolves to the same activity.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * Guards inject, so repeated attaches run the field assignments only once.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper componentContextWrapper = this.contextWrapper;
        // A fragment that still holds a wrapper and is attached to a different activity fails this
        // check, because its wrapper and injected objects would belong to the previous activity.
        Preconditions.checkState(componentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    public final void initContextWrapper() {
        // Only the first call builds the wrapper, and the flag is read from the same host context
        // at that moment.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            this.contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!this.injected) {
            // The flag is set before the work, so a nested call made during injection returns
            // without injecting twice.
            this.injected = true;
            PreferencesFragmentInjector multiTapData = (PreferencesFragmentInjector) generatedComponent();
            PreferencesFragment preferencesFragment = (PreferencesFragment) this;
            FragmentComponent fragmentComponent = (FragmentComponent) multiTapData;
            // App-wide objects come from singletonComponent, the navigator and preferences come
            // from activityComponent, and the presenter comes from the fragment component itself.
            AppComponent appComponent = fragmentComponent.singletonComponent;
            preferencesFragment.uiDecorator = (ViewColorizer) appComponent.uiSettingsHolder.get();
            ActivityComponent activityComponent = fragmentComponent.activityComponent;
            preferencesFragment.eventBus = appComponent.eventBusProvider.get();
            preferencesFragment.navigationCallback = (AppNavigator) activityComponent.navigatorProvider.get();
            preferencesFragment.storageHelper = activityComponent.appPreferencesProvider.get();
            preferencesFragment.resourceManager = appComponent.resourceManagerProvider.get();
            preferencesFragment.configDataManager = appComponent.configDataManagerProvider.get();
            preferencesFragment.presenter = (TipPresenter) fragmentComponent.tipPresenter.get();
            preferencesFragment.tipManager = (TipManager) appComponent.tipManagerProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: once the manager exists, the outer read skips the lock, and the
        // second read inside the lock stops two threads from each creating a manager.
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
        // Returns null only when the fragment is detached and the flag is false. Otherwise it
        // makes sure the wrapper exists and returns it, so a detached fragment with the flag set
        // still gets its old wrapper.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass default factory to Hilt's fragment factory, which supplies the
        // factory used for this fragment's ViewModels.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this fragment get their context from a FragmentContextWrapper built around the
        // inflater and this fragment.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }
}
