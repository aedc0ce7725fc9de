package app.webview

import android.webkit.WebViewClient

/**
 * The in-app browser's page client (BrowserActivity): with a client set, links the page follows
 * load in the same WebView instead of leaving the app for an external browser.
 */
class WebViewClientImpl : WebViewClient()
