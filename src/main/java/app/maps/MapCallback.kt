package app.maps

/** Told once a Google map is ready; the home-screen map view queues these until it is. */
typealias MapCallback = com.google.android.gms.maps.OnMapReadyCallback
