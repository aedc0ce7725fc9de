package app.checkin

/** PermissionRequester registers its result subscriber through LifecycleDispatcher kind 3. */
typealias LifecycleEventDispatcher = LifecycleDispatcher
