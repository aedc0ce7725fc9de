package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.q0_2;

import app.analytics.ConfigDataManager;
import app.base.BaseDialog;
import app.checkin.TipManager;
import app.injection.FragmentComponent;
import app.ui.theme.ViewColorizer;

/**
 * Only SetDefaultTipAmountDialog can extend this. injectMembers casts this to it and other
 * subclasses throw ClassCastException.
 */
public abstract class HiltFragmentSettings<VB extends z2.a_2> extends BaseDialog<VB> implements fc.b_2 {

    public dc.j contextWrapper;
    public boolean attached;
    /**
     * Volatile so that b()'s unlocked first read never sees a partly built component.
     */
    public volatile dc.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Repeated attaches are harmless, because each step acts only once.
        initContext();
        injectMembers();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dc.j contextWrapper = this.contextWrapper;
        // The condition holds on first attach, when contextWrapper is null. Later attaches compare
        // against this activity.
        a.a_2.e(contextWrapper == null || dc.f_2.c(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectMembers();
    }

    @Override
    public final Object b() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The inner null check stops concurrent callers from each creating a component.
                if (this.componentManager == null) {
                    this.componentManager = new dc.f_2(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public final Context getContext() {
        // Returns null only before attach with attached false. After that it always returns the
        // wrapper.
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
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a dc.j built from the inflater and this fragment, not the plain
        // context.
        return inflater.cloneInContext(new dc.j(inflater, this));
    }

    public final void initContext() {
        // Fixed on the first call; later base contexts are ignored.
        if (this.contextWrapper == null) {
            this.contextWrapper = new dc.j(super.getContext(), this);
            this.attached = W5.a_2.J(super.getContext());
        }
    }

    public final void injectMembers() {
        if (!this.injected) {
            // The flag goes up first, so injection is never attempted twice.
            this.injected = true;
            // The component must implement both SettingsComponent and FragmentComponent.
            SettingsComponent settingsComponent = (SettingsComponent) b();
            SetDefaultTipAmountDialog setDefaultTipAmountDialog = (SetDefaultTipAmountDialog) this;
            FragmentComponent fragmentComponent = (FragmentComponent) settingsComponent;
            setDefaultTipAmountDialog.uiDecorator = (ViewColorizer) fragmentComponent.singletonComponent.uiSettingsHolder.get();
            ConfigDataManager configDataManager = (ConfigDataManager) fragmentComponent.singletonComponent.configDataManager.get();
            // tipManager comes from the activity-scoped component; uiDecorator comes from the
            // singleton one.
            setDefaultTipAmountDialog.tipManager = (TipManager) fragmentComponent.activityComponent.tipManagerProvider.get();
        }
    }

}
