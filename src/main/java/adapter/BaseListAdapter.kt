package adapter

// Adapters of this package's users name the shared list adapter from here; it lives in app.base.
typealias BaseListAdapter<T, VH> = app.base.BaseListAdapter<T, VH>
