/*
 * Hosts the home screen: it binds the inflated home layout and sets up the app bar title and
 * pull-to-refresh. On a fresh start it clears the fragment back stack and commits an
 * AnchorFragment that carries the launch intent's extras. Refresh is driven by onRefreshable: no
 * providers disables the swipe, while one or more enables it with a MultiTask listener, and the
 * RefreshCompleteEvent handler stops the spinner. Hilt is wired by hand: an ActivityInjector is
 * registered at construction, an ActivityComponentManager is built lazily, and a
 * SavedStateHandleHolder is set in onCreate and cleared in onDestroy. When launched with data and
 * no referral code is saved yet, a "code" query parameter is stored and then applied through the
 * presenter's SDK helper, with the subscription kept in the presenter's disposables.
 */
package com.elnono.tenants.tenantname.features.main

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import app.anchor.AnchorFragment
import app.base.BaseActivity
import app.base.ShutdownProvider
import org.greenrobot.eventbus.Subscribe
import dagger.hilt.android.internal.managers.ActivityComponentManager
import app.databinding.ActivityHomeBinding
import app.events.RefreshCompleteEvent
import dagger.hilt.internal.GeneratedComponentManager
import app.home.ActivityContract
import app.home.BaseBottomSheetDialogFragment
import app.home.FcmTokenSyncer
import app.home.HomeCallbacks
import app.home.MainActivityActions
import app.home.MainActivityInsetsListener
import app.home.MultiTapData
import app.init.ActivityInjector
import app.modules.MultiTask
import app.rx.ResultMapper
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import io.reactivex.internal.operators.completable.CompletableDoFinally

class MainActivity : BaseActivity<ActivityHomeBinding>(), ActivityContract, GeneratedComponentManager<Any> {

    /**
     * Assigned in onCreate only when the application is a GeneratedComponentManager; otherwise it
     * stays null and onDestroy skips the clear.
     */
    var savedStateHolder: SavedStateHandleHolder? = null

    @Volatile
    var activityComponentManager: ActivityComponentManager? = null

    val componentManagerLock = Any()

    @JvmField var injected = false

    /** The app's preferences (BaseActivity.navigator) under the name the referral code is read from. */
    val storageHelper: app.storage.AppPreferences get() = navigator

    init {
        // Context-available listeners run inside ComponentActivity.onCreate, so this injector has
        // run by the time super.onCreate returns in onCreate below.
        addOnContextAvailableListener(ActivityInjector(this, 11))
    }

    override fun setupViews() {
        uiDecorator.applyTextSecondaryColors(binding.appBar.title)
        uiDecorator.applyAppBarColors(binding.appBar.appBarBackground)
        setSupportActionBar(binding.appBar.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Passing null hides the action bar and clears the title, so the bar stays hidden until a
        // non-empty title arrives.
        onMessage(null)
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBar.appBarLayout, MainActivityInsetsListener(this))
        binding.refreshLayout.setProgressBackgroundColorSchemeColor(uiDecorator.palette.surface)
        binding.refreshLayout.setColorSchemeColors(uiDecorator.palette.primary, uiDecorator.palette.accent)
        // Refresh starts disabled and is turned on only when onRefreshable receives at least one
        // provider.
        setRefreshEnabled(false)
    }

    /**
     * For example, onRefreshable() removes the listener and disables the swipe, while
     * onRefreshable(a, b) enables it and installs a MultiTask built over both providers as the
     * listener.
     */
    override fun onRefreshable(vararg shutdownProviders: ShutdownProvider) {
        if (shutdownProviders.isEmpty()) {
            binding.refreshLayout.setOnRefreshListener(null)
            setRefreshEnabled(false)
        } else {
            setRefreshEnabled(true)
            binding.refreshLayout.setOnRefreshListener(
                MultiTask(this, 29, shutdownProviders)
            )
        }
    }

    override fun createStateHolder(): MainActivity {
        return this
    }

    override fun screenTag(): String {
        return "MainActivity"
    }

    override fun containerViewId(): Int {
        return 2131362286
    }

    // BaseActivity's names for the two above: FragmentHost commits into layoutId.
    override val screenName: String
        get() = screenTag()

    override val layoutId: Int
        get() = containerViewId()

    /**
     * TextUtils.isEmpty treats null and "" alike, so both hide the bar. The bar is shown or hidden
     * only when its current state differs; for example, onMessage("Offers") shows a hidden bar and
     * sets the text.
     */
    override fun onMessage(title: String?) {
        val actionBar = supportActionBar
        if (!TextUtils.isEmpty(title)) {
            if (actionBar != null && !actionBar.isShowing) {
                actionBar.show()
            }
            binding.appBar.title.text = title
        } else {
            if (actionBar != null && actionBar.isShowing) {
                actionBar.hide()
            }
            binding.appBar.title.text = null
        }
    }

    fun setRefreshEnabled(enabled: Boolean) {
        // Compares the current state first, so repeated calls with the same value leave the layout
        // untouched.
        if (binding.refreshLayout.isEnabled != enabled) {
            binding.refreshLayout.isEnabled = enabled
        }
    }

    override fun createBindingInflater(): (LayoutInflater) -> ActivityHomeBinding {
        return ActivityHomeBinding::inflate
    }

    override fun onReady() {}

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Hilt's activity factory wraps the default one, so ViewModels requested from this activity
     * can be built by Hilt.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    // Created lazily with double-checked locking.
    fun componentManager(): ActivityComponentManager {
        // The outer check skips locking once the manager exists. The inner check stops two threads
        // that both saw null from creating two managers.
        if (activityComponentManager == null) {
            synchronized(componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ActivityComponentManager(this)
                }
            }
        }
        return activityComponentManager!!
    }

    /**
     * Everything after super.onCreate relies on the injector having run. The last line pulls the
     * venue manager from the generated component, so that component must be available by then.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = this.application
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().getSavedStateHandleHolder()
            this.savedStateHolder = holder
            // Creation extras are handed over only while the holder reports itself invalid.
            if (holder.isInvalid()) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
        // The Secret DJ link (the check-in venue resolver) lives as long as this screen.
        (generatedComponent() as app.injection.ActivityComponent).nearbyVenueManagerProvider.get()
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHolder?.clear()
    }

    override fun onPostCreate(bundle: Bundle?) {
        super.onPostCreate(bundle)
        (presenter as FcmTokenSyncer).onStop()
        // Runs only without saved state, because after recreation the FragmentManager restores its
        // own fragments.
        if (bundle == null) {
            val extras = intent.extras
            val anchorFragment = AnchorFragment()
            anchorFragment.arguments = extras
            val appNavigator = this.navigationCallback
            val fragmentHost = appNavigator.navigationManager
            val supportFragmentManager = fragmentHost.fragmentManager
            // popBackStack is asynchronous, so the loop queues one pop per entry counted now; for
            // example, 3 entries queue 3 pops ahead of the commit.
            for (i in 0 until supportFragmentManager.backStackEntryCount) {
                supportFragmentManager.popBackStack()
            }
            fragmentHost.commitFragment(anchorFragment, false)
        }
        // Referral code handling for deep links
        if (intent.data != null) {
            // The whole block runs only when no referral code is saved, so once a code is stored,
            // later links carrying a "code" parameter are not read.
            val referralCode = this.storageHelper.preferences.getString("pepper_ref_code", "")
            if (referralCode == null || referralCode.isBlank()) {
                if (intent.data != null) {
                    val queryParameter = intent.data?.getQueryParameter("code")
                    // The value is written through editPreferences with an ActionHandler3; the
                    // re-read below is what decides whether a code is applied.
                    if (queryParameter != null) {
                        this.storageHelper.editPreferences(this.storageHelper.preferences, false, app.flows.ActionHandler3(queryParameter, 2))
                    }
                    // Clears the data so that later reads of this activity's intent find no link
                    // to process.
                    intent.data = null
                }
                val referralCode2 = this.storageHelper.preferences.getString("pepper_ref_code", "")
                val fcmTokenSyncer = presenter as FcmTokenSyncer
                // Stops here when the stored code is still blank. For example, a link without a
                // "code" parameter and nothing saved leads to no apply call.
                if (referralCode2 == null || referralCode2.isBlank()) {
                    return
                }
                // The doOnSubscribe, doOnComplete and doOnError callbacks wrap the apply call.
                // CompletableDoFinally runs its action after completion, error or disposal. Adding
                // the subscription to the presenter's disposables lets disposing them cancel the
                // call.
                fcmTokenSyncer.disposables.add(
                    CompletableDoFinally(
                        fcmTokenSyncer.sdkHelper.applyReferralCode(referralCode2)
                            .doOnSubscribe(ResultMapper(9, MainActivityActions(2)))
                            .doOnComplete(HomeCallbacks(0))
                            .doOnError(ResultMapper(10, MainActivityActions(3))),
                        BaseBottomSheetDialogFragment(fcmTokenSyncer, 0)
                    ).subscribe(
                        BaseBottomSheetDialogFragment(fcmTokenSyncer, 1),
                        ResultMapper(7, MultiTapData(fcmTokenSyncer, 1))
                    )
                )
            }
        }
    }

    @Subscribe
    fun onRefreshComplete(event: RefreshCompleteEvent) {
        // Stops the spinner on any RefreshCompleteEvent, whichever provider started the refresh.
        binding.refreshLayout.isRefreshing = false
    }
}
