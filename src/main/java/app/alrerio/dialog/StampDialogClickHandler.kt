/*
 * One listener class serves several dialog buttons, and the kind fixed at construction picks the
 * action. Kind 0 stops the particle effects and shrinks the reveal overlay. Kind 1 closes the
 * dialog. Kinds 2 to 4 change the presenter's mode. Any other kind opens the current award's
 * details.
 */
package app.alrerio.dialog

import com.dorvono.peppersdk.model.awards.Award
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.FrameLayout
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt

class StampDialogClickHandler(val fragment: AlreRioAwardDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val dialog = fragment
        when (kind) {
            0 -> {
                for (item in (dialog.getBinding().effectView.getActiveSystems())) {
                    item.enabled = false
                }
                if (dialog.getView() == null) {
                    return
                }
                // The start radius reaches the farthest corner from the centre: for a 400 by 300
                // overlay, x is 200, y is 150 and the radius is ceil(sqrt(200² + 150²)) = 250.
                val frameLayout = dialog.getBinding().revealOverlay
                val x = (dialog.getBinding().revealOverlay).width / 2
                val y = (dialog.getBinding().revealOverlay).height / 2
                // Collapse from the radius that covers the whole layout down to its centre
                val animator = ViewAnimationUtils.createCircularReveal(frameLayout, x, y, ceil(sqrt(max(frameLayout.width - x, x).toDouble().pow(2) + max(frameLayout.height - y, y).toDouble().pow(2))).toFloat(), 0f)
                animator.addListener(StampAwardAnimatorListener(dialog, 0))
                animator.setDuration(450L)
                animator.start()
            }
            1 -> {
                // isReady is the busy flag that the handler's kind 3 sets along with the progress
                // view, so a click to close is ignored while it is set.
                if (dialog.isReady)
                    return

                dialog.dismissAllowingStateLoss()
            }
            2 -> {
                (dialog.getPresenter() as AwardsViewModel).advanceMode()
            }
            3 -> {
                val modeSubject = (dialog.getPresenter() as AwardsViewModel).mode
                // HELP is emitted only when the mode differs, so repeated taps don't send it to
                // subscribers again.
                if (modeSubject.value != BootScreen.HELP) {
                    modeSubject.onNext(BootScreen.HELP)
                }
            }
            4 -> {
                (dialog.getPresenter() as AwardsViewModel).advanceMode()
            }
            else -> {
                val callback = dialog.navigationCallback
                val presenter = dialog.getPresenter() as AwardsViewModel
                // blockingFirst blocks the calling thread until the subject yields an award.
                val award = presenter.awardSubject.blockingFirst() as Award
                callback.showAwardDetails(award, dialog.suppressCommonBarcode)
            }
        }
    }
}
