package app.ui.base;

import app.base.BaseFragment;
import app.base.BaseFragmentContract;
import app.base.BasePresenter;

import app.analytics.ConfigDataManager;
import app.analytics.ResourceManager;
import app.injection.AppComponent;
import app.injection.FragmentComponent;
import app.layout2.LocationStore;
import app.location.EventBus;
import app.storage.AppPreferences;
import app.storage.AppRepository;
import app.tasks2.ApiClient;
import app.ui.theme.ViewColorizer;

import navigation.AppNavigator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.q0_2;

/**
 * Fragment base that builds its component manager lazily and fills the debug fragment's fields
 * from it on first attach.
 */
public abstract class InjectableFragment<V extends BaseFragmentContract, T extends BasePresenter, VB extends z2.a_2>
        extends BaseFragment<V, T, VB> implements fc.b_2 {
    public dc.j contextWrapper;
    public boolean contextFixNeeded;
    public final Object componentLock = new Object();
    public volatile dc.f_2 componentManager;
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

        dc.j wrapper = contextWrapper;
        // Fails when attached again to a different activity than the one already wrapped; the
        // first attach passes because no wrapper exists yet.
        a.a_2.e(wrapper == null || dc.f_2.c(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();
        inject();
    }

    public final void initContextWrapper() {
        // Runs once per instance; later attaches keep the first wrapper and the fix flag read
        // alongside it.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new dc.j(context, this);
            contextFixNeeded = W5.a_2.J(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            // The flag is set before resolving, so a second attach never injects again, even if
            // the first resolution threw.
            injected = true;
            // These casts only hold when this is a DebugFragment and the component is a
            // FragmentComponent; anything else throws ClassCastException.
            DebugFragmentInjector injector = (DebugFragmentInjector) b();
            DebugFragment fragment = (DebugFragment) this;
            FragmentComponent component = (FragmentComponent) injector;
            fragment.navigationCallback = (AppNavigator) component.activityComponent.navigatorProvider.get();
            AppComponent appComp2 = component.singletonComponent;
            fragment.uiDecorator = (ViewColorizer) appComp2.uiSettingsHolder.get();
            fragment.eventBus = (EventBus) appComp2.eventBus.get();
            fragment.storageHelper = (AppPreferences) appComp2.storageHelper.get();
            fragment.resourceManager = (ResourceManager) appComp2.resourceManager.get();
            fragment.configDataManager = (ConfigDataManager) appComp2.configDataManager.get();
            fragment.presenter = (DebugPresenter) component.debugPresenterProvider.get();
            fragment.session = (LocationStore) appComp2.localeProvider.get();
            fragment.config = (AppRepository) appComp2.sdkHelper.get();
            fragment.sdk = (ApiClient) appComp2.sdk.get();
        }
    }

    @Override
    public final Object b() {
        // The volatile field lets readers skip the lock once set; the second check under the lock
        // keeps two threads from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dc.f_2(this);
                }
            }
        }

        return componentManager.b();
    }

    @Override
    public final Context getContext() {
        // Without a host context, null is returned unless the fix flag was set; otherwise the
        // wrapper is built on demand and returned instead.
        if (super.getContext() == null && !contextFixNeeded) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final q0_2 getDefaultViewModelProviderFactory() {
        return k6.a_2.x(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Views inflated through this inflater see a new dc.j built from it rather than the base
        // inflater's context.
        return inflater.cloneInContext(new dc.j(inflater, this));
    }
}
