package app.tabs

/**
 * Injector contract of the TabsFragment screens: the FragmentComponent implements it, and the screen's Hilt
 * base casts its generated component to it before reading the providers it needs.
 */
interface TabsFragmentInjector
