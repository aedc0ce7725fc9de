package app.bill

/**
 * Injector contract of the BillPaymentFragment screens: the FragmentComponent implements it, and the screen's Hilt
 * base casts its generated component to it before reading the providers it needs.
 */
interface BillPaymentFragmentInjector
