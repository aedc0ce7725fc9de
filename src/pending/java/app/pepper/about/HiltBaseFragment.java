package app.pepper.about;

import app.analytics.ConfigDataManager;
import app.analytics.ResourceManager;
import app.base.BaseFragment;
import app.base.BaseFragmentContract;
import app.base.BasePresenter;
import app.checkin.TextLinkifier;
import app.injection.AppComponent;
import app.injection.FragmentComponent;
import app.location.EventBus;
import app.storage.AppPreferences;
import app.ui.theme.ViewColorizer;
import navigation.AppNavigator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dc.j;

// Base fragment that wraps its context for Hilt and injects its members
public abstract class HiltBaseFragment<V extends BaseFragmentContract, T extends BasePresenter, VB extends z2.a_2>
        extends BaseFragment<V, T, VB>
        implements fc.b_2 {
    public j contextWrapper;
    public boolean isContextRetained;
    public volatile dc.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Ensure all context paths leads to Hilt ctx wrapping.
     * @param context target context
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectMembers();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        a.a_2.e(contextWrapper == null || dc.f_2.c(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();
        injectMembers();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new j(super.getContext(), this);
            isContextRetained = W5.a_2.J(super.getContext());
        }
    }

    public final void injectMembers() {
        if (!injected) {
            injected = true;
            MultiTapData injector = (MultiTapData)(this.b());
            HiltBaseFragment castThis = this;
            AboutFragment entryPoint = (AboutFragment)castThis;
            FragmentComponent fragmentComponent = (FragmentComponent)injector;
            entryPoint.navigationCallback = (AppNavigator) fragmentComponent.activityComponent.navigatorProvider.get();
            AppComponent appComponent = fragmentComponent.singletonComponent;
            entryPoint.uiDecorator = (ViewColorizer) appComponent.uiSettingsHolder.get();
            entryPoint.eventBus = (EventBus) appComponent.eventBus.get();
            entryPoint.storageHelper = (AppPreferences) appComponent.storageHelper.get();
            entryPoint.resourceManager = (ResourceManager) appComponent.resourceManager.get();
            entryPoint.configDataManager = (ConfigDataManager) appComponent.configDataManager.get();
            entryPoint.presenter = (ResendPresenter) fragmentComponent.resendPresenterProvider.get();
            entryPoint.markdownManager = (TextLinkifier) appComponent.tenantProvider.get();
        }
    }

    @Override
    public final Object b() {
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
        if (super.getContext() == null && !isContextRetained) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return k6.a_2.x(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new j(inflater, this));
    }
}
