package preorder2

import android.view.View

/**
 * The pre-order menu toolbar's clicks. Kind 1 (the filter button) and kind 2 (the applied-filters
 * row) open the filter panel; kind 3 (the button while the panel is open, "Apply Filters") closes
 * it and goes back to the products.
 */
class FragmentClick(val fragment: PreOrderMainFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            1, 2 -> fragment.stateSubject.onNext(PreorderSection.FILTERS)
            else -> fragment.stateSubject.onNext(PreorderSection.MAIN)
        }
    }
}
