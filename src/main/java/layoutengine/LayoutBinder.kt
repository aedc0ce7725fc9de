package layoutengine

/**
 * Fills an inflated home layout with its content once the view exists (AnchorFragment.setupViews).
 */
interface LayoutBinder {
    fun bind(result: LayoutEngineResult)
}
