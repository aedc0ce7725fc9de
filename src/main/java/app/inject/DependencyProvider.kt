package app.inject

/**
 * A dependency handed over unbuilt: get() returns it (built on first use when the provider is
 * scoped, as the app's DoubleCheck providers are). It is javax.inject's Provider, which the
 * dagger providers of the component implement, under the name some classes use.
 */
typealias DependencyProvider<T> = javax.inject.Provider<T>
