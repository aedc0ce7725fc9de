package app.locations2

/** The filters dialog reports back to the venue screen through this reference. */
internal typealias ShowFiltersCallback = FragmentRef
