package app.signin;

import app.analytics.ConfigDataManager;
import app.analytics.ResourceManager;
import app.base.BaseFragment;
import app.base.BaseFragmentContract;
import app.base.BasePresenter;
import app.injection.ActivityComponent;
import app.injection.AppComponent;
import app.injection.FragmentComponent;
import org.greenrobot.eventbus.EventBus;
import app.storage.PepperPreferences;
import app.ui.theme.ViewColorizer;

import navigation.AppNavigator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class InjectableFragment<V extends BaseFragmentContract, T extends BasePresenter, VB extends androidx.viewbinding.ViewBinding> extends BaseFragment<V, T, VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public android.content.ContextWrapper componentManager;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerCache;
    public boolean contextAvailable;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked creation. The volatile field lets the unlocked read see a fully built
        // FragmentComponentManager, and the lock ensures only one is ever created.
        if (this.componentManagerCache == null) {
            Object obj = this.componentLock;
            synchronized (obj) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerCache.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and none was recorded as available. In
        // every other case it returns the wrapping FragmentContextWrapper, not the base context.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentManager() {
        // Created only once. contextAvailable is computed from the same base context at that
        // moment and is not updated later.
        if (this.componentManager == null) {
            this.componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each inflater is cloned with a context that FragmentContextWrapper builds from the inflater and this
        // fragment.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        injectOnce();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper componentContextWrapper = this.componentManager;
        // A later attach to a different activity fails this check. A null wrapper means this is
        // the first attach.
        dagger.hilt.internal.Preconditions.checkState(componentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        injectOnce();
    }

    // Fills the fragment's dependencies from the component, only on the first call.
    public final void injectOnce() {
        // Both onAttach overloads call this method, and the flag limits injection to once per
        // instance.
        if (this.injected) {
            return;
        }
        this.injected = true;
        SignInFragmentInjector injector = (SignInFragmentInjector) generatedComponent();
        // The cast requires the instance to be a GoogleSignInFragment. Any other subclass fails
        // here with ClassCastException.
        BaseFragment fragment = (GoogleSignInFragment) this;
        FragmentComponent fragmentComponent = (FragmentComponent) injector;
        AppComponent appComponent = fragmentComponent.appComponent;
        // The navigator and preferences come from the activity component, the view model from the
        // fragment component, and the rest from the app component.
        ActivityComponent activityComponent = fragmentComponent.activityComponent;
        fragment.navigationCallback = activityComponent.appNavigatorProvider.get();
        fragment.storageHelper = activityComponent.appPreferencesProvider.get();
        fragment.eventBus = appComponent.eventBusProvider.get();
        fragment.uiDecorator = appComponent.viewColorizerProvider.get();
        fragment.configDataManager = appComponent.configDataManagerProvider.get();
        fragment.resourceManager = appComponent.resourceManagerProvider.get();
        fragment.presenter = (GoogleSignInViewModel) fragmentComponent.googleSignInViewModelProvider.get();
    }

    /** The colours and shapes the screen draws with (the same object as uiDecorator). */
    public final ViewColorizer getThemeHelper() {
        return getUiDecorator();
    }

    /** The screen's view model (the same object as presenter). */
    public final T getViewModel() {
        return getPresenter();
    }

    /** The same object as {@link #getViewModel()}. */
    public final T requireViewModel() {
        return getPresenter();
    }

    /** The view binding; only between onCreateView and onDestroyView. */
    public final VB requireBinding() {
        return getBinding();
    }
}
