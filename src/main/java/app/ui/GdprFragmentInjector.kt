package app.ui

/**
 * Component contract the screen's injector casts to: the FragmentComponent implements it, so the cast
 * succeeds and the injector then reads the component's providers.
 */
interface GdprFragmentInjector
