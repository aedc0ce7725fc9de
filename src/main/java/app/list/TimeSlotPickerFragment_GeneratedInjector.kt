package app.list

/**
 * Injector contract of the time-slot picker's Hilt base (HiltListFragmentBase): the FragmentComponent implements it, and the Hilt base casts its
 * generated component to it before reading the providers it needs.
 */
interface TimeSlotPickerFragment_GeneratedInjector
