package app.credential

/**
 * Injector contract of the CredentialActivity screens: the ActivityComponent implements it, and the screen's Hilt
 * base casts its generated component to it before reading the providers it needs.
 */
interface CredentialActivityInjector
