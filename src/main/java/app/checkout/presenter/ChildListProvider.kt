package app.checkout.presenter

/**
 * Injector contract of the pre-order checkout screen's Hilt base (PresenterFragment): the FragmentComponent implements it, and the Hilt base casts its
 * generated component to it before reading the providers it needs.
 */
interface ChildListProvider
