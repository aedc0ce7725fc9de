/*
 * Fills an ActionDetailsFragment's injected fields from a Hilt fragment component that is built on
 * first use. Both onAttach overloads first make the wrapped component context and then inject, and
 * the injected flag keeps injection to one run per instance. The contexts that getContext and the
 * layout inflater hand out are wrapped by FragmentComponentManager, so lookups through them reach
 * this fragment's component. View models default to Hilt's fragment factory layered over the
 * platform default.
 */
package app.ui.actiondetails;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.actiondetails.ActionDetailsFragmentInjector;
import app.analytics.ConfigDataManager;
import app.analytics.ResourceManager;
import app.base.BasePresenter;
import app.injection.ActivityComponent;
import app.injection.AppComponent;
import app.injection.FragmentComponent;
import app.storage.PepperPreferences;
import app.ui.theme.ViewColorizer;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import navigation.AppNavigator;
import org.greenrobot.eventbus.EventBus;

/**
 * The Hilt base of ActionDetailsFragment (the history item's details): it holds the fragment's
 * component and wrapped context, and fills the injected fields of BaseFragment once per instance,
 * the presenter being the details view model (FragmentSwitchingProvider id 27).
 */
public abstract class DelayedRunnable<V, T extends BasePresenter, VB extends ViewBinding> extends app.base.BaseFragment<V, T, VB> implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public boolean contextAvailable;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @SuppressWarnings("unchecked")
    public final void injectMembers() {
        // The flag is set before any provider is read, so when both onAttach overloads run, the
        // second call leaves the fields as the first set them.
        if (!this.injected) {
            this.injected = true;
            // The generated component is cast through the injector contract to FragmentComponent.
            // The presenter and colorizer come from it, navigation from its activity component,
            // and the rest from the app component.
            FragmentComponent fragmentComponent = (FragmentComponent) (ActionDetailsFragmentInjector) generatedComponent();
            ActivityComponent activityComponent = fragmentComponent.activityComponent;
            AppComponent appComponent = fragmentComponent.appComponent;
            ActionDetailsFragment fragment = (ActionDetailsFragment) this;
            fragment.navigationCallback = activityComponent.appNavigatorProvider.get();
            fragment.uiDecorator = fragmentComponent.viewColorizerProvider.get();
            fragment.eventBus = appComponent.eventBusProvider.get();
            fragment.storageHelper = appComponent.storageHelperProvider.get();
            fragment.resourceManager = appComponent.resourceManagerProvider.get();
            fragment.configDataManager = appComponent.configDataManagerProvider.get();
            fragment.presenter = (ActionDetailsViewModel) fragmentComponent.actionDetailsViewModelProvider.get();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectMembers();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Re-attaching to a different activity than the one the existing wrapper was made for
        // fails here, because the component and injected fields belong to the first activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectMembers();
    }

    public final void ensureComponentContext() {
        // The wrapper is made only once. contextAvailable records whether Hilt's getContext fix is
        // disabled, and getContext reads it.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field means a fragment only ever gets one
        // component manager, and every thread sees it fully built.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach, super.getContext() is null, so null is returned unless contextAvailable
        // was set.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a component wrapper, so views inflated through it reach this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
