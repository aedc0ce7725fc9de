package app.location.details

/**
 * Screen side of the details view-model's two streams: kind 0 binds each loaded Location (none
 * yet is skipped); kind 1 shows the favourite state of the venue on the star.
 */
class LocationStateObserver(private val fragment: LocationsDetailsFragment, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> if (p1 != null) LocationBinder(fragment, 0).invoke(p1)
            else -> if (p1 != null) LocationBinder(fragment, 1).invoke(p1)
        }
        return Unit
    }
}
