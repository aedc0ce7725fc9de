package app.fragments

/**
 * Injector contract of the login screen's Hilt base (BaseInjectFragment): the FragmentComponent implements it, and the Hilt base casts its
 * generated component to it before reading the providers it needs.
 */
interface ScreenFragment
