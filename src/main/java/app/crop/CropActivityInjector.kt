package app.crop

/**
 * Injector contract of the CropActivity screens: the ActivityComponent implements it, and the screen's Hilt
 * base casts its generated component to it before reading the providers it needs.
 */
interface CropActivityInjector
