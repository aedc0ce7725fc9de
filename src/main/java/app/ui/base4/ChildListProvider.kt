package app.ui.base4

/**
 * Injector contract of ForgotPasswordFragment's Hilt base (HiltBaseFragment): the FragmentComponent implements it, and the Hilt base casts its
 * generated component to it before reading the providers it needs.
 */
interface ChildListProvider
