package app.list

/**
 * Injector contract of the TimeSlotPickerFragment screen: the FragmentComponent implements it, and the screen's
 * Hilt base (HiltListFragmentBase) casts its generated component to it before reading the providers it needs.
 */
interface TimeSlotPickerFragmentInjector
