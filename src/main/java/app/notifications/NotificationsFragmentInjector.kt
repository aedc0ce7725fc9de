package app.notifications

/**
 * Injector contract of the NotificationsFragment screens: the FragmentComponent implements it, and the screen's Hilt
 * base casts its generated component to it before reading the providers it needs.
 */
interface NotificationsFragmentInjector
