package app.intent

/**
 * Injector contract of the IntentActivity screens: the ActivityComponent implements it, and the screen's Hilt
 * base casts its generated component to it before reading the providers it needs.
 */
interface IntentActivityInjector
