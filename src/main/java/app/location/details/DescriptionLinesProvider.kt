package app.location.details

/**
 * Lazily reads how many lines the description shows while collapsed: the maxLines its layout
 * gives it, read before toggleMaxLines first changes it. A layout without a limit gets
 * [DEFAULT_COLLAPSED_LINES], so the description can still collapse.
 */
class DescriptionLinesProvider(private val fragment: LocationsDetailsFragment, private val kind: Int) : () -> Int {
    override fun invoke(): Int = when (kind) {
        0 -> {
            val fromLayout = fragment.binding.locationDetailsDescriptionTxt.maxLines
            if (fromLayout in 1 until Int.MAX_VALUE) fromLayout else DEFAULT_COLLAPSED_LINES
        }
        else -> DEFAULT_COLLAPSED_LINES
    }

    companion object {
        const val DEFAULT_COLLAPSED_LINES = 4
    }
}
