package app.account

/**
 * Injector contract of the AccountFragment screens: the FragmentComponent implements it, and the screen's Hilt
 * base casts its generated component to it before reading the providers it needs.
 */
interface AccountFragmentInjector
