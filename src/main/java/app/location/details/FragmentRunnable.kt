package app.location.details

/**
 * Work posted to the venue details screen's views; kind 10 (TextEllipsisListener): the read-more
 * label, changed during a layout pass, is laid out again so the change shows.
 */
class FragmentRunnable(private val kind: Int, private val fragment: LocationsDetailsFragment) : Runnable {
    override fun run() {
        fragment.binding.readMoreText.requestLayout()
    }
}
