package actions;

import app.base.BaseFragment;
import app.base.BaseFragmentContract;
import app.base.BasePresenter;

import app.analytics.ConfigDataManager;
import app.analytics.ResourceManager;
import app.injection.AppComponent;
import app.injection.FragmentComponent;
import app.location.EventBus;
import app.storage.AppPreferences;
import app.ui.theme.ViewColorizer;

import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioFragment;

import navigation.AppNavigator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.q0_2;

/**
 * Same lazy component and one-time injection as InjectableFragment, but the subclass must be
 * OpenOrDranoLioFragment.
 */
public abstract class TabHostFragment<V extends BaseFragmentContract, T extends BasePresenter, VB extends z2.a_2>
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
        // Runs once per instance; later attaches keep the first wrapper and its fix flag.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new dc.j(context, this);
            contextFixNeeded = W5.a_2.J(super.getContext());
        }
    }
    public final void inject() {
        if (!injected) {
            // Set before resolving, so repeated attaches never inject twice, even after a failed
            // attempt.
            injected = true;
            // The component must be both a TabHostComponent and a FragmentComponent, and this an
            // OpenOrDranoLioFragment, or a cast throws.
            TabHostComponent component = (TabHostComponent) b();
            OpenOrDranoLioFragment fragment = (OpenOrDranoLioFragment) this;
            FragmentComponent component2 = (FragmentComponent) component;
            fragment.navigationCallback = (AppNavigator)component2.activityComponent.navigatorProvider.get();
            AppComponent appComponent = component2.singletonComponent;
            fragment.uiDecorator = (ViewColorizer)appComponent.uiSettingsHolder.get();
            fragment.eventBus = (EventBus)appComponent.eventBus.get();
            fragment.storageHelper = (AppPreferences)appComponent.storageHelper.get();
            fragment.resourceManager = (ResourceManager)appComponent.resourceManager.get();
            fragment.configDataManager = (ConfigDataManager)appComponent.configDataManager.get();
            // Only the shared fields and the TabActions presenter are filled here.
            fragment.presenter = (TabActions)component2.tabActionsProvider.get();
        }
    }

    @Override
    public final Object b() {
        // Volatile read plus a second check under the lock keeps two threads from creating two
        // managers.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = new dc.f_2(this);
                }
            }
        }

        return componentManager.b();
    }

    @Override
    public final Context getContext() {
        // Returns null without a host context unless the fix flag was set.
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
        return inflater.cloneInContext(new dc.j(inflater, this));
    }
}
