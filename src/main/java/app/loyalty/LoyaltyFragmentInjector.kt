package app.loyalty

/**
 * Injector contract of the LoyaltyFragment screens: the FragmentComponent implements it, and the screen's Hilt
 * base casts its generated component to it before reading the providers it needs.
 */
interface LoyaltyFragmentInjector
