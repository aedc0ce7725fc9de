package app.webview

/**
 * Injector contract of the WebViewActivity screens: the ActivityComponent implements it, and the screen's Hilt
 * base casts its generated component to it before reading the providers it needs.
 */
interface WebViewActivityInjector
