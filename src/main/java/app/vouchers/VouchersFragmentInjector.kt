package app.vouchers

/**
 * Injector contract of the VouchersFragment screens: the FragmentComponent implements it, and the screen's Hilt
 * base casts its generated component to it before reading the providers it needs.
 */
interface VouchersFragmentInjector
