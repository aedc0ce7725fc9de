package app.dragdrop

/**
 * Injector contract of the DragDropActivity screens: the ActivityComponent implements it, and the screen's Hilt
 * base casts its generated component to it before reading the providers it needs.
 */
interface DragDropActivityInjector
