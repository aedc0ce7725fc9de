package com.elnono.tenants.tenantname.features.auth.login.main

import actions.ActionCallback
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.auth.model.AuthPresenter
import app.auth.model.LoginForm
import app.auth.model.LoginStep
import app.auth.model.Undefined
import app.auth.model.VerifiedLogin
import app.fragments.LoginFragment
import app.login.ui.VerifiedLoginFragment
import app.ui.base3.AuthBaseActivity
import app.util2.encodeAscii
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
 * Sign-in host. AppNavigator.openLogin starts it with an optional credential and
 * password the system credential store offered ("systemStoredCredential",
 * "systemStoredPasswordEncoded"). It shows one screen per [LoginStep] of [AuthPresenter]:
 * [LoginForm] the credential and password form, [VerifiedLogin] the one-time code screen, and
 * [Undefined] finishes the activity. Back steps back through ActionCallback kind 3.
 */
@AndroidEntryPoint
class LoginActivity : AuthBaseActivity(), GeneratedComponentManager<Any> {

    // The activity's Hilt wiring: ActivityInjector case 3 fills the injected fields from the
    // activity component once a context is available.
    @JvmField var injected = false

    @Volatile
    private var activityComponentManager: ActivityComponentManager? = null
    private val componentManagerLock = Any()

    init {
        addOnContextAvailableListener(ActivityInjector(this, 3))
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


    override val screenName: String = "LoginActivity"

    val authPresenter: AuthPresenter
        get() = presenter as AuthPresenter

    /** Back is handled here while a step other than the start one is shown. */
    override val stateSource: Flow<Boolean>
        get() = authPresenter.currentStep.map { it != null && it !is Undefined }

    override fun getBackPressedCallback(): OnBackPressedCallback = ActionCallback(3, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val steps = authPresenter.currentStep
        // A restored presenter already holds its step; only a fresh start reads the intent.
        if (steps.value == null) {
            val credential = IntentCompat.getParcelableExtra(
                intent, "systemStoredCredential", LoginCredential::class.java)
            steps.value = LoginForm(credential, null)
        }
        lifecycleScope.launch {
            steps.collectLatest { step -> showStep(step) }
        }
    }

    private fun showStep(step: LoginStep?) {
        val fragment: Fragment = when (step) {
            null -> return
            Undefined -> {
                finishAfterTransition()
                return
            }
            is LoginForm -> LoginFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("credential", step.credential)
                    // The stored password is handed on only once, to the first form shown.
                    intent.getByteArrayExtra("systemStoredPasswordEncoded")?.let {
                        putByteArray("passEnc", it)
                        intent.removeExtra("systemStoredPasswordEncoded")
                    }
                }
            }
            is VerifiedLogin -> VerifiedLoginFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("credential", step.credential)
                    // Encoded as AppNavigator encodes the stored password, so the screen decodes both alike.
                    step.password?.let { putByteArray("passEnc", it.toByteArray().encodeAscii()) }
                }
            }
        }
        // The same step re-emitted (after recreation) keeps the fragment already shown.
        val current = supportFragmentManager.findFragmentById(fragmentContainerId)
        if (current != null && current.javaClass == fragment.javaClass) return
        supportFragmentManager.beginTransaction()
            .replace(fragmentContainerId, fragment)
            .commitAllowingStateLoss()
    }
}
