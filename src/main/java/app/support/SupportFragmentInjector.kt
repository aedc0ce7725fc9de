package app.support

/**
 * Injector contract of the SupportFragment screens: the FragmentComponent implements it, and the screen's Hilt
 * base casts its generated component to it before reading the providers it needs.
 */
interface SupportFragmentInjector
