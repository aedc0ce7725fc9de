package com.elnono.tenants.tenantname.features.auth.sign_up.main

import actions.ActionCallback
import activation.ActivationFragment
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialog
import app.credential2.SecondaryCredentialFragment
import app.onboarding.EnterDobFragment
import app.signup.SignUpFragment
import app.signup.state.ActivationStep
import app.signup.state.DobStep
import app.signup.state.FinishedStep
import app.signup.state.RegistrationStep
import app.signup.state.SecondaryCredentialStep
import app.signup.state.SignUpStep
import app.signup.state.SignUpView
import app.signup.state.SignUpViewModel
import app.ui.base3.AuthBaseActivity
import auth.login.LoginCredential
import com.elnono.tenants.tenantname.features.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import app.init.ActivityInjector
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Sign-up host. It is started from the welcome and login screens, with the credential
 * typed so far as "pending_credential" when there is one. It shows one screen per [SignUpStep] of
 * [SignUpViewModel]: the registration form, the date-of-birth gate, the activation code, the
 * optional second credential; [FinishedStep] opens the home screen. Back steps back through
 * ActionCallback kind 8.
 */
@AndroidEntryPoint
class SignUpActivity : AuthBaseActivity(), SignUpView, GeneratedComponentManager<Any> {

    // The activity's Hilt wiring: ActivityInjector case 8 fills the injected fields from the
    // activity component once a context is available.
    @JvmField var injected = false

    @Volatile
    private var activityComponentManager: ActivityComponentManager? = null
    private val componentManagerLock = Any()

    init {
        addOnContextAvailableListener(ActivityInjector(this, 8))
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    // Created lazily with double-checked locking, as in BootActivity.
    fun componentManager(): ActivityComponentManager {
        if (activityComponentManager == null) {
            synchronized(componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return activityComponentManager!!
    }


    override val screenName: String = "SignUpActivity"

    /** The activity's presenter, restored from and saved to the instance state by the base. */
    val signUpFlowController: SignUpViewModel
        get() = presenter as SignUpViewModel

    /** Back is handled here once a step is shown. */
    override val stateSource: Flow<Boolean>
        get() = signUpFlowController.stepState.map { it != null && it != FinishedStep }

    override fun getBackPressedCallback(): OnBackPressedCallback = ActionCallback(8, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val steps = signUpFlowController.stepState
        // A restored presenter already holds its step; only a fresh start reads the intent.
        if (steps.value == null) {
            val credential = IntentCompat.getParcelableExtra(intent, "pending_credential", LoginCredential::class.java)
            steps.value = RegistrationStep(credential = credential)
        }
        lifecycleScope.launch {
            steps.collectLatest { step -> showStep(step) }
        }
    }

    private fun showStep(step: SignUpStep?) {
        val fragment: Fragment = when (step) {
            null -> return
            is RegistrationStep -> SignUpFragment().apply {
                arguments = Bundle().apply {
                    putString("fName", step.firstName)
                    putString("lName", step.lastName)
                    putParcelable("credential", step.credential)
                    putString("password", step.password)
                    putString("repeatPass", step.repeatPassword)
                    putString("refCode", step.referralCode)
                    putBoolean("agreedToData", step.acceptedTerms)
                    putBoolean("agreedToMarketing", step.marketingOptIn)
                }
            }
            is DobStep -> EnterDobFragment().apply {
                arguments = Bundle().apply { putSerializable("dob", step.dateOfBirth) }
            }
            ActivationStep -> ActivationFragment()
            SecondaryCredentialStep -> SecondaryCredentialFragment()
            FinishedStep -> {
                // The account is signed in: home replaces the whole sign-up task.
                val home = Intent(this, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(home)
                finish()
                return
            }
        }
        // The same step re-emitted (after recreation) keeps the fragment already shown.
        val current = supportFragmentManager.findFragmentById(fragmentContainerId)
        if (current != null && current.javaClass == fragment.javaClass) return
        supportFragmentManager.beginTransaction()
            .replace(fragmentContainerId, fragment)
            .commitAllowingStateLoss()
    }

    override fun showDialog(dialog: BaseDialog<*>) {
        showOrQueueDialog(dialog)
    }

    override fun showMessage(message: String) {
        showErrorDialog(message)
    }

    companion object {
        /** Opens sign-up from [activity], carrying [credential] over when there is one. */
        @JvmStatic
        fun start(activity: Activity, credential: LoginCredential?) {
            val intent = Intent(activity, SignUpActivity::class.java)
            if (credential != null) {
                intent.putExtra("pending_credential", credential as Parcelable)
            }
            activity.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle())
        }
    }
}
