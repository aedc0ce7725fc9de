package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.q0_2;

import app.analytics.ResourceManager;
import app.base.BaseDialog;
import app.injection.FragmentComponent;
import app.ui.theme.ViewColorizer;

/**
 * Only EnterFieldDialog can extend this, because injectMembers casts this to it. Any other
 * subclass fails on attach.
 */
public abstract class HiltFragmentTagged<VB extends z2.a_2> extends BaseDialog<VB> implements fc.b_2 {

    public dc.j contextWrapper;
    public boolean attached;
    /**
     * Volatile so the double-checked creation in b() is seen fully built by every thread.
     */
    public volatile dc.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Safe to repeat: initContext and injectMembers each act only once.
        initContext();
        injectMembers();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dc.j contextWrapper = this.contextWrapper;
        // The condition passes on first attach, when contextWrapper is null. After that it
        // compares against the given activity.
        a.a_2.e(contextWrapper == null || dc.f_2.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectMembers();
    }

    @Override
    public final Object b() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Checked again inside componentLock so concurrent callers share a single
                // component.
                if (this.componentManager == null) {
                    dc.f_2 componentManager = new dc.f_2(this);
                    this.componentManager = componentManager;
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public final Context getContext() {
        // Gives null before attach; after that always the lazily built wrapper.
        if (super.getContext() == null && !this.attached) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public final q0_2 getDefaultViewModelProviderFactory() {
        return k6.a_2.x(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return onGetLayoutInflater.cloneInContext(new dc.j(onGetLayoutInflater, this));
    }

    /**
     * The first call fixes both contextWrapper and attached for the fragment's lifetime.
     */
    public final void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new dc.j(super.getContext(), this);
            this.attached = W5.a_2.J(super.getContext());
        }
    }

    public final void injectMembers() {
        if (!this.injected) {
            // Marked done first, so a second attach skips injection even if this one threw. Only
            // uiDecorator and resourceManager are set.
            this.injected = true;
            FragmentComponent fragmentComponent = (FragmentComponent) ((ChildListProvider) b());
            EnterFieldDialog enterFieldDialog = (EnterFieldDialog) this;
            enterFieldDialog.uiDecorator = (ViewColorizer) fragmentComponent.singletonComponent.uiSettingsHolder.get();
            enterFieldDialog.resourceManager = (ResourceManager) fragmentComponent.singletonComponent.resourceManager.get();
        }
    }

}
