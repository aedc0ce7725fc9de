package app.ui.base4;

import account.support.LoginTypeChecker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.q0_2;

import app.analytics.ConfigDataManager;
import app.analytics.ResourceManager;
import app.base.BaseFragment;
import app.base.BaseFragmentContract;
import app.base.BasePresenter;
import app.injection.FragmentComponent;
import app.location.EventBus;
import app.phone.PhoneNumberInputManager;
import app.storage.PepperPreferences;
import app.ui.theme.ViewColorizer;
import app.usecase.MainUseCase;

/**
 * Every subclass must be a ForgotPasswordFragment, because inject casts this to that type and
 * fills its fields from the fragment component.
 */
public abstract class HiltBaseFragment<V extends BaseFragmentContract, T extends BasePresenter,
        VB extends z2.a_2>
        extends BaseFragment<V, T, VB>
        implements fc.b_2 {
    public volatile dc.f_2 componentManager;

    public dc.j hiltContext;

    public boolean injected = false;

    public boolean contextAttached;

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and none was ever recorded as attached;
        // otherwise the stored wrapper is built or reused.
        if (super.getContext() == null && !contextAttached) {
            return null;
        }
        ensureContext();
        return hiltContext;
    }

    @Override
    public final q0_2 getDefaultViewModelProviderFactory() {
        return k6.a_2.x(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return localInflater.cloneInContext(new dc.j(localInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Passes on first attach, with no stored context yet, or on reattach to the same activity;
        // any other activity triggers the message.
        a.a_2.e(
                hiltContext == null || dc.f_2.c(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }

    public final void ensureContext() {
        // Built once; later calls keep the first context even if the base context changes.
        if (hiltContext == null) {
            hiltContext = new dc.j(super.getContext(), this);
            contextAttached = W5.a_2.J(super.getContext());
        }
    }

    // Assigns the fragment's dependencies from the Hilt component, once.
    public final void inject() {
        // The flag is set before anything is resolved, so a failure part way through is not
        // retried on a later attach.
        if (!injected) {
            injected = true;
            ForgotPasswordFragment x = (ForgotPasswordFragment) this;

            FragmentComponent fragmentComponent = (FragmentComponent) ((ChildListProvider) b());

            x.mainUseCase = (MainUseCase)
                    fragmentComponent.activityComponent.mainUseCase.get();
            x.uiDecorator = (ViewColorizer)
                    fragmentComponent.singletonComponent.uiSettingsHolder.get();
            x.eventBus = (EventBus)
                    fragmentComponent.singletonComponent.eventBus.get();
            x.storageHelper = (PepperPreferences)
                    fragmentComponent.singletonComponent.storageHelper.get();
            x.resourceManager = (ResourceManager)
                    fragmentComponent.singletonComponent.resourceManager.get();
            x.configDataManager = (ConfigDataManager)
                    fragmentComponent.singletonComponent.configDataManager.get();
            x.presenter = (BaseBottomSheetDialogFragment)
                    fragmentComponent.forgotPasswordPresenter.get();
            LoginTypeChecker loginTypeChecker = (LoginTypeChecker)
                    fragmentComponent.activityComponent.loginTypeChecker.get();
            x.phoneNumberInputManager = (PhoneNumberInputManager)
                    fragmentComponent.phoneNumberInputManager.get();
        }
    }

    @Override
    public final Object b() {
        // The volatile field plus the lock make sure at most one component manager is created and
        // that other threads see it fully built.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dc.f_2(this);
                }
            }
        }
        return componentManager.b();
    }

    public final Object componentLock = new Object();
}
