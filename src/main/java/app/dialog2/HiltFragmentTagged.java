/*
 * Hilt injection base for EnterFieldDialog, built on BaseDialog. onAttach wraps the host context
 * in a FragmentContextWrapper. Then injectMembers sets the dialog's view decorator and resource
 * manager, once, from the singleton side of the fragment component that generatedComponent()
 * creates on first use. getContext returns the wrapper, and the inflater and view model factory
 * are likewise routed through Hilt.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.analytics.ResourceManager;
import app.base.BaseDialog;
import app.injection.FragmentComponent;
import app.ui.theme.ViewColorizer;

public abstract class HiltFragmentTagged<VB extends androidx.viewbinding.ViewBinding> extends BaseDialog<VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public android.content.ContextWrapper contextWrapper;
    /**
     * Copied from isFragmentGetContextFixDisabled; when false, getContext yields null once the
     * host context is gone.
     */
    public boolean attached;
    /**
     * Volatile so the double-checked creation in generatedComponent() is seen fully built by every thread.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * One-shot guard for injectMembers, which both onAttach overloads call.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectMembers();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // A retained fragment re-attached to a new activity trips this check, because its old
        // wrapper points at the previous activity.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectMembers();
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    // The new manager is published through the volatile field only after
                    // construction, inside the lock.
                    dagger.hilt.android.internal.managers.FragmentComponentManager componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                    this.componentManager = componentManager;
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.attached) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a fresh FragmentContextWrapper around the
        // inflater's context rather than the plain host context.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initContext() {
        if (this.contextWrapper == null) {
            // Built from super.getContext() because this class's own getContext would call back
            // into initContext.
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.attached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectMembers() {
        if (!this.injected) {
            this.injected = true;
            // The component must implement ChildListProvider and FragmentComponent. Only
            // EnterFieldDialog may extend this class, or the next cast throws ClassCastException.
            FragmentComponent fragmentComponent = (FragmentComponent) ((ChildListProvider) generatedComponent());
            EnterFieldDialog enterFieldDialog = (EnterFieldDialog) this;
            enterFieldDialog.uiDecorator = (ViewColorizer) fragmentComponent.singletonComponent.uiSettingsHolder.get();
            enterFieldDialog.resourceManager = (ResourceManager) fragmentComponent.singletonComponent.resourceManager.get();
        }
    }

}
