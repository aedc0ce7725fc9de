/*
 * Sets up Hilt injection for a fragment. Either onAttach overload first builds the context wrapper
 * once, then injects HistoryFragment's fields from the fragment component once. The component is
 * created lazily under a lock and reused. getContext and onGetLayoutInflater hand out the wrapper,
 * not the raw host context. onAttach(Activity) also throws if the fragment is attached to a
 * different activity.
 */
package app.history;

import app.analytics.ConfigDataManager;
import app.analytics.DialogFactory;
import app.analytics.ResourceManager;
import app.base.BaseFragment;
import app.base.BaseFragmentContract;
import app.base.BasePresenter;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.injection.ActivityComponent;
import app.injection.AppComponent;
import app.injection.FragmentComponent;
import org.greenrobot.eventbus.EventBus;
import app.storage.PepperPreferences;
import app.ui.theme.ViewColorizer;
import app.util2.SupportUtils;
import androidx.viewbinding.ViewBinding;
import navigation.AppNavigator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * Wraps its context and layout inflater in FragmentContextWrapper and injects fields once, on the
 * first attach.
 */
public abstract class HiltBaseFragment<V, T extends BasePresenter, VB extends ViewBinding> extends BaseFragment<V, T, VB> implements GeneratedComponentManager<Object> {
    /**
     * Copied from the context-fix flag when the wrapper is built; when true, getContext still
     * builds and returns the wrapper after the host context is gone.
     */
    public boolean contextReady;
    /**
     * Wrapper around the host context, null until initContext runs and never cleared here, which
     * lets onAttach(Activity) compare the activity behind it.
     */
    public ContextWrapper componentManager;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager published by
     * another thread.
     */
    public volatile FragmentComponentManager component = null;
    public final Object componentLock = new Object();
    /**
     * Makes inject pull fields from the providers only on the first attach.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentManager;
        // Throws IllegalStateException when a wrapper already exists for a different activity than
        // the one now attaching.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    public final void initContext() {
        // Later calls keep the first wrapper, so a second attach does not replace it.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!this.injected) {
            // Set before the lookups, so a later call skips injection even if a provider threw.
            this.injected = true;
            Injectable injectable = (Injectable) generatedComponent();
            // Any subclass other than HistoryFragment fails here with ClassCastException.
            BaseFragment historyFragment = (HistoryFragment) this;
            FragmentComponent fragmentComponent = (FragmentComponent) injectable;
            ActivityComponent activityComponent = fragmentComponent.activityComponent;
            // The navigator comes from the activity component; the shared services come from the
            // app component and the presenter from the fragment component.
            historyFragment.navigationCallback = activityComponent.navigatorProvider.get();
            AppComponent singletonComponent = fragmentComponent.appComponent;
            historyFragment.uiDecorator = (ViewColorizer) singletonComponent.viewColorizerProvider.get();
            historyFragment.eventBus = (EventBus) singletonComponent.eventBusProvider.get();
            historyFragment.storageHelper = singletonComponent.preferencesProvider.get();
            historyFragment.resourceManager = (ResourceManager) singletonComponent.resourceManagerProvider.get();
            historyFragment.configDataManager = (ConfigDataManager) singletonComponent.configDataManagerProvider.get();
            historyFragment.presenter = (ScreenFragment) fragmentComponent.historyPresenterProvider.get();
            DialogFactory dialogFactory = (DialogFactory) activityComponent.dialogFactoryProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check skips the lock once set; the locked check stops two threads from each
        // creating a manager.
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no host context and the flag false, this returns null; otherwise it builds the
        // wrapper if needed and returns it.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initContext();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with the wrapped context, so views inflated for this fragment get
        // the same component context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
