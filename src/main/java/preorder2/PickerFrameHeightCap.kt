package preorder2

/**
 * Run once the pre-order menu is laid out: caps the category picker's frame at 70% of the
 * screen's height (a 1200 px view gives 840 px; 0 while there is no view).
 */
class PickerFrameHeightCap(val fragment: PreOrderMainFragment) : Runnable {
    override fun run() {
        fragment.binding.maxHeightFrame.maxHeight = ((fragment.view?.height ?: 0) * 0.7).toInt()
    }
}
