package app.bill.ui

import app.databinding.ActivityBillMainBinding
import app.util2.isVisible
import app.util2.setVisibleOrGone

class BillFabVisibilityUpdater(val view: ActivityBillMainBinding, val kind: Int) : (Boolean) -> Unit {

	override operator fun invoke(beingApplied: Boolean) {
		view.run {
			when (kind) {
				// Calls show or hide only when the fab's visibility differs from the requested state.
				// Other kinds toggle actionToolbarBtn.
				0 -> actionButton.run {
					if (beingApplied && !isVisible(this)) {
						show()
					} else if (!beingApplied && isVisible(this)) {
						hide()
					}
				}
				else -> setVisibleOrGone(actionToolbarBtn, beingApplied)
			}
		}
	}
}
