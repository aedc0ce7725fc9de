package com.elnono.tenants.tenantname.features.auth.reset.main

import actions.ActionCallback
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.credential.CredentialPresenter
import app.credential.EnterCredential
import app.credential.ResetPass
import app.credential.ResetPassStart
import app.credential.ResetPassStep
import app.resetpassword.ResetPasswordFragment
import app.ui.base3.AuthBaseActivity
import app.ui.base4.ForgotPasswordFragment
import auth.login.LoginCredential
import dagger.hilt.android.AndroidEntryPoint
import app.init.ActivityInjector
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Password-reset host. The login form's "forgot password" starts it with the credential
 * typed so far (extra "credential", may be absent). It shows one screen per [ResetPassStep] of
 * [CredentialPresenter]: [EnterCredential] the screen that asks where to send the code, [ResetPass]
 * the code and new-password screen; going back to the start finishes the activity. Back steps back
 * through ActionCallback kind 5.
 */
@AndroidEntryPoint
class ResetPassActivity : AuthBaseActivity(), GeneratedComponentManager<Any> {

    // The activity's Hilt wiring: ActivityInjector case 5 fills the injected fields from the
    // activity component once a context is available.
    @JvmField var injected = false

    @Volatile
    private var activityComponentManager: ActivityComponentManager? = null
    private val componentManagerLock = Any()

    init {
        addOnContextAvailableListener(ActivityInjector(this, 5))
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


    override val screenName: String = "ResetPassActivity"

    val credentialPresenter: CredentialPresenter
        get() = presenter as CredentialPresenter

    /** Back is handled here while a credential screen is shown. */
    override val stateSource: Flow<Boolean>
        get() = credentialPresenter.uiState.map { it !is ResetPassStart }

    override fun getBackPressedCallback(): OnBackPressedCallback = ActionCallback(5, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val steps = credentialPresenter.uiState
        // A restored presenter already holds its step; only a fresh start reads the intent.
        val fresh = steps.value == ResetPassStart
        if (fresh) {
            val credential = IntentCompat.getParcelableExtra(intent, "credential", LoginCredential::class.java)
            steps.value = EnterCredential(credential)
        }
        lifecycleScope.launch {
            steps.collectLatest { step -> showStep(step) }
        }
    }

    private fun showStep(step: ResetPassStep) {
        val fragment: Fragment = when (step) {
            is ResetPassStart -> {
                finishAfterTransition()
                return
            }
            is EnterCredential -> ForgotPasswordFragment().apply {
                arguments = Bundle().apply { putParcelable("suggested_credential", step.credential) }
            }
            is ResetPass -> ResetPasswordFragment().apply {
                arguments = Bundle().apply { putParcelable("credential", step.credential) }
            }
        }
        // The same step re-emitted (after recreation) keeps the fragment already shown.
        val current = supportFragmentManager.findFragmentById(fragmentContainerId)
        if (current != null && current.javaClass == fragment.javaClass) return
        supportFragmentManager.beginTransaction()
            .replace(fragmentContainerId, fragment)
            .commitAllowingStateLoss()
    }

    companion object {
        /** Request code the login screen files the reset screen under. */
        const val REQUEST_CODE = 4001
    }
}
