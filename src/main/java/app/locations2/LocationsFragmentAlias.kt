package app.locations2

/**
 * The venue list and map screen is one class, LocationsFragment (declared in
 * LocationSearchFragment.kt); some of its helpers name it LocationSearchFragment.
 */
typealias LocationSearchFragment = LocationsFragment
