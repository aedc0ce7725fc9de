package app.welcome

/**
 * Component contract the activity's injector casts to: the ActivityComponent implements it, so the cast
 * succeeds and the injector then reads the component's providers.
 */
interface WelcomeComponent
