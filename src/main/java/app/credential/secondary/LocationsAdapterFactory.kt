package app.credential.secondary

import app.locations.LocationsAdapter
import app.locations.LocationsDialogFragment
import app.action.ActionHandler as FragmentTask

/**
 * Builds the location list adapter of the locations dialog, once, through the dialog's lazy
 * adapter: the dialog's colours and configuration, and app.action.ActionHandler(14) (FragmentTask) as the row click. The
 * app's use of [SwitchedTask]'s kind 13.
 */
class LocationsAdapterFactory(@JvmField val dialog: LocationsDialogFragment) : () -> LocationsAdapter {
    override fun invoke(): LocationsAdapter =
        LocationsAdapter(dialog.colorizer(), dialog.configDataManager, FragmentTask(14, dialog))
}
