package app.locations2

import app.location.summary.SummarisedLocationData

/**
 * Base of the venue screen's view-model (LocationViewModel): the screen starts it once its views
 * exist, and a snapshot of the selected venue reaches it as [onSelected].
 */
abstract class LegalDocument : LocationSnapshotHandler() {
    /** Starts the collectors that feed the screen (search, filters). */
    abstract fun start()

    /** The venue chosen on the list or map; null clears the selection. */
    abstract fun onSelected(item: SummarisedLocationData?)

    override fun onSnapshot(summarisedLocationData: SummarisedLocationData?) {
        onSelected(summarisedLocationData)
    }
}

/** The fragment names its view-model by its implementation name. */
typealias LocationViewModelImpl = LocationViewModel
