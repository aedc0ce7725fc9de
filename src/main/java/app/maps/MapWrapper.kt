package app.maps

/** The Google map a MapCallback receives. */
typealias MapWrapper = com.google.android.gms.maps.GoogleMap
