package app.pdf

/**
 * Injector contract of the PdfActivity screens: the ActivityComponent implements it, and the screen's Hilt
 * base casts its generated component to it before reading the providers it needs.
 */
interface PdfActivityInjector
