package app.signin;

import app.analytics.ConfigDataManager;
import app.analytics.ResourceManager;
import app.base.BaseFragment;
import app.base.BaseFragmentContract;
import app.base.BasePresenter;
import app.checkin.TermsLinkifier;
import app.injection.ActivityComponent;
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

import androidx.lifecycle.q0_2;

public abstract class InjectableFragment<V extends BaseFragmentContract, T extends BasePresenter, VB extends z2.a_2> extends BaseFragment<V, T, VB> implements fc.b_2 {
    public dc.j componentManager;
    public volatile dc.f_2 componentManagerCache;
    public boolean contextAvailable;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object b() {
        // Double-checked creation. The volatile field lets the unlocked read see a fully built
        // dc.f_2, and the lock ensures only one is ever created.
        if (this.componentManagerCache == null) {
            Object obj = this.componentLock;
            synchronized (obj) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new dc.f_2(this);
                }
            }
        }
        return this.componentManagerCache.b();
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and none was recorded as available. In
        // every other case it returns the wrapping dc.j, not the base context.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    @Override
    public final q0_2 getDefaultViewModelProviderFactory() {
        return k6.a_2.x(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentManager() {
        // Created only once. contextAvailable is computed from the same base context at that
        // moment and is not updated later.
        if (this.componentManager == null) {
            this.componentManager = new dc.j(super.getContext(), this);
            this.contextAvailable = W5.a_2.J(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each inflater is cloned with a context that dc.j builds from the inflater and this
        // fragment.
        return onGetLayoutInflater.cloneInContext(new dc.j(onGetLayoutInflater, this));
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
        dc.j componentContextWrapper = this.componentManager;
        // A later attach to a different activity fails this check. A null wrapper means this is
        // the first attach.
        a.a_2.e(componentContextWrapper == null || dc.f_2.c(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        Tagged injector = (Tagged) b();
        // The cast requires the instance to be a GoogleSignInFragment. Any other subclass fails
        // here with ClassCastException.
        BaseFragment fragment = (GoogleSignInFragment) this;
        FragmentComponent fragmentComponent = (FragmentComponent) injector;
        AppComponent appComponent = fragmentComponent.appComponent;
        // The navigator comes from the app component, the view model from the fragment component,
        // and the rest from the activity component.
        fragment.appNavigator = (AppNavigator) appComponent.appNavigatorProvider.get();
        ActivityComponent activityComponent = fragmentComponent.activityComponent;
        fragment.appPreferences = (AppPreferences) activityComponent.appPreferencesProvider.get();
        fragment.eventBus = (EventBus) activityComponent.eventBusProvider.get();
        fragment.viewColorizer = (ViewColorizer) activityComponent.viewColorizerProvider.get();
        fragment.configDataManager = (ConfigDataManager) activityComponent.configDataManagerProvider.get();
        fragment.resourceManager = (ResourceManager) activityComponent.resourceManagerProvider.get();
        fragment.viewModel = (GoogleSignInViewModel) fragmentComponent.googleSignInViewModelProvider.get();
        TermsLinkifier termsLinkifier = (TermsLinkifier) appComponent.termsLinkifierProvider.get();
    }
}
