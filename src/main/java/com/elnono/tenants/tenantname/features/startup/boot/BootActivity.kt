package com.elnono.tenants.tenantname.features.startup.boot

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.base.BaseFragmentContract
import app.databinding.ActivityBootBinding
import app.flows.BootAnimator
import app.init.ActivityInjector
import app.init.BootBindingInflater
import app.init.BootClickListener
import app.init.SessionInitializer
import app.init.UpdateDialogCoroutine
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.coroutineScope
import navigation.AppNavigator

/**
 * The launcher. Under the splash screen it runs the boot presenter: the version check (with the
 * update dialog when a newer version is required or recommended), the tenant settings and the
 * layout; it then opens Home (stored credentials) or Welcome and finishes. On failure it shows
 * the error with a retry button and a button that goes on into the app.
 */
class BootActivity : BaseActivity<ActivityBootBinding>(), BaseFragmentContract, GeneratedComponentManager<Any> {

    @JvmField var injected = false

    @Volatile
    private var activityComponentManager: ActivityComponentManager? = null
    private val componentManagerLock = Any()
    private var savedStateHolder: SavedStateHandleHolder? = null

    /** The splash logo's running animation; ended when an error is shown. */
    var animator: AnimatorSet? = null

    /** The name BootAnimator sets the running intro/pulse animation under. */
    var exitAnimator: AnimatorSet?
        get() = animator
        set(value) {
            animator = value
        }

    /** Set when the user left for an external link, so the boot screen can tell on return. */
    var openedExternalLink = false

    override val screenName: String = "BootActivity"

    // Boot commits no fragments (the update dialog is shown, not committed), so the navigation
    // host's container is the content view.
    override val layoutId: Int = android.R.id.content

    init {
        addOnContextAvailableListener(ActivityInjector(this, 0))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen must be installed before super.onCreate; its exit runs the logo's
        // intro animation into this layout.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().getSavedStateHandleHolder()
            savedStateHolder = holder
            if (holder.isInvalid()) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
        splashScreen.setOnExitAnimationListener { provider ->
            BootAnimator(26, this).playIntroAnimation(provider)
        }
        startBoot()
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHolder?.clear()
    }

    override fun createBindingInflater(): (LayoutInflater) -> ActivityBootBinding = BootBindingInflater

    override fun createStateHolder(): BaseFragmentContract = this

    override fun setupViews() {
        val binding = requireBinding()
        binding.firstButton.setOnClickListener(BootClickListener(this, 0))
        binding.secondButton.setOnClickListener(BootClickListener(this, 1))
        setLoadingState(false, false)
    }

    fun requireBinding(): ActivityBootBinding = binding

    /** Runs (or, after an error, reruns) the boot steps. */
    fun startBoot() {
        bootFlag = true
        (presenter as SessionInitializer).start()
    }

    /** Called from the retry button before the boot restarts. */
    fun updateState(showError: Boolean, canContinue: Boolean) {
        setLoadingState(showError, canContinue)
    }

    /**
     * Loading shows the progress indicator; an error hides it and shows the retry button, plus the
     * button into the app when [canContinue] is set.
     */
    fun setLoadingState(showError: Boolean, canContinue: Boolean) {
        val binding = requireBinding()
        binding.progressBar.visibility = if (showError) View.GONE else View.VISIBLE
        binding.firstButton.visibility = if (showError) View.VISIBLE else View.GONE
        binding.secondButton.visibility = if (showError && canContinue) View.VISIBLE else View.GONE
        if (!showError) {
            binding.subtitle.text = null
        }
    }

    fun showError(message: String) {
        requireBinding().subtitle.text = message
    }

    /** Shows the update dialog once resumed: required when not [upToDate], else recommended. */
    suspend fun continueStartup(upToDate: Boolean) {
        coroutineScope {
            UpdateDialogCoroutine(this@BootActivity, upToDate).invoke(this)
        }
    }

    // Boot's routes: Home or Welcome after a successful boot, the app itself from the error view,
    // and external links.
    fun router(): AppNavigator = navigationCallback

    fun appNavigator(): AppNavigator = navigationCallback

    fun navigator(): AppNavigator = navigationCallback

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    // Created lazily with double-checked locking, as in MainActivity.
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

    companion object {
        /** Set once a boot has started in this process. */
        @JvmField
        var bootFlag = false
    }
}
