package injection

/**
 * Entry point the androidx.startup initializers ask Hilt's EntryPointAccessors for: the
 * application's AppComponent implements it, so the lookup hands back the component itself and the
 * initializers read its providers directly.
 */
interface Injectable2
