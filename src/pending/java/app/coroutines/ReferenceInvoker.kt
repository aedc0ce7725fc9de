/*
 * One function-reference class stands in for many single-argument callbacks, and dispatchCase
 * chooses which body invoke runs against the bound receiver. The cases cover award taps on an
 * AwardsListFragment, action queuing and focus search on a TaskHost, fetch calls on an ApiClient,
 * and a class lookup over ViewExtractor's extractors. They also cover error forwarding to a
 * CachedGridEntry and the two crop sources of a CropImageActivity. Receiver and argument are cast
 * per case, so pairing a case with the wrong types throws ClassCastException. Most cases return
 * Unit, the focus case returns a Boolean, and the fetch and lookup cases return their call's
 * result.
 */
package app.coroutines

import android.graphics.Rect
import android.view.FocusFinder
import app.analytics.AnalyticsTracker
import app.tasks.TaskHost
import app.tasks2.ApiClient
import app.maps.DialogFactory
import app.compat.ViewExtractor
import app.compat.ExtraExtractor
import app.util3.AppUtils
import com.canhub.cropper.CropImageActivity
import com.dorvono.peppersdk.model.awards.Award
import app.grid.CachedGridEntry
import app.crop.CropSource
import app.focus.FocusRequest
import app.focus.FocusUtils
import app.graphics.ColorConverter
import app.awards.AwardType
import app.actions.ActionType
import java.io.File
import kotlin.jvm.internal.FunctionReference
import kotlin.NoWhenBranchMatchedException
import app.tasks2.fetchOperation
import app.tasks2.fetchOrder

class ReferenceInvoker : FunctionReference, Function1<Any?, Any?> {

    // Selects which bound function reference this instance stands for.
    val dispatchCase: Int

    /**
     * The first six parameters pass unchanged to FunctionReference. Only invoke reads
     * dispatchCase.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, dispatchCase: Int)
            : super(arity, receiver, owner, name, signature, flags) {
        this.dispatchCase = dispatchCase
    }


    override fun invoke(p1: Any?): Any? {
        when (dispatchCase) {
            0 -> {
                val award = p1 as Award
                AnalyticsTracker.logEvent(
                    "Anchor_Award_Tapped",
                    Pair("perkId", award.awardPerkId)
                )
                val stampCard = AwardType.STAMP_CARD
                val self = receiver as AwardsListFragment

                // The stamp-card screen opens only for a stamp card with the config feature
                // enabled. Any other award, or a stamp card with the feature off, opens the
                // generic award screen.
                if (award.awardType === stampCard && self.configDataManager.stampCardsEnabled()) {
                    self.navigationCallback.showStampCard(award, true)
                } else {
                    self.navigationCallback.showAward(award, true)
                }
                return Unit
            }

            1 -> {
                val award = p1 as Award
                (receiver as AwardsListFragment).navigationCallback.showAward(award, true)
                return Unit
            }

            2 -> {
                val action = p1 as Function0<Unit>
                val taskHost = (receiver as TaskHost).pendingActions
                // The contains check keeps each action in pendingActions at most once, so a
                // repeated request does not queue it twice.
                if (!taskHost.contains(action)) {
                    taskHost.add(action)
                }
                return Unit
            }

            3 -> {
                val type = (p1 as FocusRequest).direction
                val self = receiver as TaskHost
                // Direction values 7 and 8 return false before conversion. Any other value that
                // toFocusDirection maps to null throws IllegalStateException.
                if (type == 7 || type == 8) {
                    return false
                }
                val focusDirection = FocusUtils.toFocusDirection(type) ?: throw IllegalStateException("Invalid focus direction")
                val rect = self.focusedRect()?.let { ColorConverter.toRect(it) }
                // With a focused rectangle, the search starts from that rectangle. Without one, it
                // starts from the currently focused view.
                val nextFocus = if (rect == null) {
                    FocusFinder.getInstance().findNextFocus(self, self.findFocus(), focusDirection)
                } else {
                    FocusFinder.getInstance().findNextFocusFromRect(self, rect, focusDirection)
                }
                // The result is false when no next view is found. Otherwise isFocusTarget decides,
                // given the direction and the rectangle (possibly null).
                return nextFocus?.let { FocusUtils.isFocusTarget(it, focusDirection, rect) } ?: false
            }

            // These eight case numbers all call fetchOperation, and the six below all call
            // fetchOrder. The number only selects which of the two calls runs.
            4, 6, 7, 9, 11, 13, 14, 16 -> {
                return (receiver as ApiClient).fetchOperation(p1 as String)
            }

            5, 8, 10, 12, 15, 17 -> {
                return (receiver as ApiClient).fetchOrder(p1 as String)
            }

            18 -> {
                val type = p1 as Class<*>
                for (extractor in ViewExtractor.extraExtractors) {
                    extractor as ExtraExtractor
                    val targetClass = extractor.targetClass
                    // The loop returns ActionType.MAP for the first extractor whose targetClass is
                    // non-null and contains the given class per DialogFactory.indexOf. It returns
                    // null when nothing matches or the list is empty.
                    val result = if (targetClass != null && DialogFactory.indexOf(targetClass, type) != -1) ActionType.MAP else null
                    if (result != null) return result
                }
                return null
            }

            19 -> {
                val throwable = p1 as Throwable
                (receiver as CachedGridEntry).onError(throwable)
                return Unit
            }

            else -> {
                val sourceType = p1 as CropSource
                val cropActivity = receiver as CropImageActivity
                when (sourceType.ordinal) {
                    0 -> {
                        val tempFile = File.createTempFile(
                            "tmp_image_file",
                            ".png",
                            cropActivity.cacheDir
                        )
                        tempFile.createNewFile()
                        // The file is removed only when the JVM exits normally, not when cropping
                        // ends.
                        tempFile.deleteOnExit()
                        cropActivity.f = AppUtils.getCropFileUri(cropActivity, tempFile)
                        cropActivity.h.a(cropActivity.f)
                        return Unit
                    }
                    1 -> {
                        cropActivity.g.a("image/*")
                        return Unit
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
