package app.bill.ui

import app.databinding.ActivityBillMainBinding
import app.util2.isVisible
import app.util2.setVisibleOrGone

class BillFabVisibilityUpdater(val view: ActivityBillMainBinding, val kind: Int) : (Boolean) -> Unit {

	override operator fun invoke(beingApplied: Boolean) {
		view.run {
			when (kind) {
				// Calls f or d only when the fab's visibility differs from the requested state.
				// Other kinds toggle actionToolbarBtn.
				0 -> fab.run {
					if (beingApplied && !isVisible(this)) {
						f(true)
					} else if (!beingApplied && isVisible(this)) {
						d(true)
					}
				}
				else -> setVisibleOrGone(actionToolbarBtn, beingApplied)
			}
		}
	}
}
