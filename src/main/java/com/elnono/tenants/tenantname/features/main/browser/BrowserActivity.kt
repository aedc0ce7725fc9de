/*
 * Shows either a web page or inline HTML in a WebView under a toolbar, whose title comes from the
 * "EXTRA_SCREEN_TITLE" extra. onCreate enables edge-to-edge and runs the Hilt setup in
 * onCreateInternal. It then styles the bar with the injected ViewColorizer and configures the
 * WebView before loading anything. "EXTRA_URL" takes precedence over "EXTRA_HTML_CONTENT"; if
 * neither is present, or the chosen extra is null, the activity finishes. The toolbar's home
 * button goes to the back dispatcher, and the SavedStateHandleHolder set during creation is
 * cleared in onDestroy.
 */
package com.elnono.tenants.tenantname.features.main.browser

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.checkout3.WindowUtils
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.init.ActivityInjector
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import app.ui.theme.ViewColorizer
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import app.webview.DownloadHandler
import app.webview.GeolocationChromeClient
import app.webview.WebViewClientImpl
import com.elnono.tenants.tenantname.R

class BrowserActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    var savedStateHolder: SavedStateHandleHolder? = null

    @Volatile
    var activityComponentManager: ActivityComponentManager? = null

    /**
     * This field must be assigned by the injector registered in init before onCreate reads it;
     * otherwise access throws UninitializedPropertyAccessException.
     */
    lateinit var uiDecorator: ViewColorizer

    val componentManagerLock = Any()

    @JvmField var injected = false

    init {
        addOnContextAvailableListener(ActivityInjector(this, 1))
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    // Created lazily with double-checked locking.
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

    /**
     * AppCompatActivity.onCreate dispatches the context-available listeners, so uiDecorator is set
     * once this call returns.
     */
    fun onCreateInternal(bundle: Bundle?) {
        super.onCreate(bundle)
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().getSavedStateHandleHolder()
            savedStateHolder = holder
            if (holder.isInvalid()) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before onCreateInternal and setContentView, so the window is edge-to-edge
        // before any content is attached.
        enableEdgeToEdge()
        onCreateInternal(savedInstanceState)
        setContentView(R.layout.activity_browser)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.let { actionBar: ActionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }
        findViewById<TextView>(R.id.toolbar_title)?.text = intent.getStringExtra("EXTRA_SCREEN_TITLE")
        uiDecorator.applyAppBarColors(findViewById(R.id.appbar))
        uiDecorator.applyStatusBarStyle(window)
        WindowUtils.applyBottomPadding(findViewById<WebView>(R.id.web_view), 0, 31)
        val webViewClient = WebViewClientImpl()
        val webChromeClient = GeolocationChromeClient(this)
        findViewById<WebView>(R.id.web_view).webViewClient = webViewClient
        findViewById<WebView>(R.id.web_view).webChromeClient = webChromeClient
        // Passing true also drops the WebView's cached disk files, so the page is fetched again
        // rather than served from cache.
        findViewById<WebView>(R.id.web_view).clearCache(true)
        // File and content URL access are off while DOM storage is on. Zoom works by pinch, with
        // the on-screen controls hidden.
        findViewById<WebView>(R.id.web_view).settings.allowContentAccess = false
        findViewById<WebView>(R.id.web_view).settings.domStorageEnabled = true
        findViewById<WebView>(R.id.web_view).settings.allowFileAccess = false
        findViewById<WebView>(R.id.web_view).settings.setSupportZoom(true)
        findViewById<WebView>(R.id.web_view).settings.builtInZoomControls = true
        findViewById<WebView>(R.id.web_view).settings.displayZoomControls = false
        findViewById<WebView>(R.id.web_view).setDownloadListener(DownloadHandler(this))
        // With both extras present, the URL is loaded and the HTML is ignored. An "EXTRA_URL"
        // extra that was put as null still passes hasExtra, but getStringExtra returns null, so
        // the activity finishes.
        if (intent.hasExtra("EXTRA_URL")) {
            val url: String? = intent.getStringExtra("EXTRA_URL")
            if (url != null) {
                findViewById<WebView>(R.id.web_view).loadUrl(url)
            } else {
                finish()
            }
            return
        }
        if (intent.hasExtra("EXTRA_HTML_CONTENT")) {
            val htmlContent = intent.getStringExtra("EXTRA_HTML_CONTENT")
            if (htmlContent != null) {
                // A null base URL means relative links in the HTML have no page to resolve
                // against.
                findViewById<WebView>(R.id.web_view).loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null)
            } else {
                finish()
            }
            return
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHolder?.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar's home button is handled; any other item returns false without reaching
        // super.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return false
    }
}
