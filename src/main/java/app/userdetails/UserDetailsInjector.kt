package app.userdetails

/**
 * Injector contract of the user details screen's Hilt base (BaseHiltFragment): the FragmentComponent implements it, and the Hilt base casts its
 * generated component to it before reading the providers it needs.
 */
interface UserDetailsInjector
