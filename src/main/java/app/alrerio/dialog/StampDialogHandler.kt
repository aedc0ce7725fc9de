/*
 * One function class implements the dialog's reactive callbacks, and the kind fixed at
 * construction picks what to do with the emitted value. Kind 0 shows an award as a quantity label,
 * a stamp image and a grid of stamp views. Kinds 1 to 6 react to mode, visibility, busy and
 * hint-animation signals. Kind 7 handles a captured physical stamp by building and subscribing an
 * Rx chain that fetches or reuses a nonce, sends the stamp request and applies the result. Any
 * other kind logs a not-enough-points event. Kind 4 subscribes a kind 6 instance of this class to
 * a timer.
 */
package app.alrerio.dialog

import enums.AwardType
import app.award.view.BillItemHolder
import app.callbacks.ErrorCallback
import app.checkin.CallbackAdapter
import app.checkin.DispatchingCallback
import app.checkin.StampNonceHandler
import app.checkout2.OrderActionFunction
import app.analytics.AnalyticsTracker
import app.credential.secondary.PairCombiner
import app.image.ImageUtils
import app.storage.ForwardingCallback
import app.text.NamedValue
import app.util3.AppUtils
import com.google.android.flexbox.FlexboxLayout
import com.elnono.tenants.tenantname.R
import com.dorvono.peppersdk.model.awards.Award
import com.dorvono.peppersdk.model.awards.AwardPoints
import com.dorvono.peppersdk.model.awards.AwardVisualisation
import com.dorvono.peppersdk.model.stamps.CreateStampNonceResponse
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.res.ColorStateList
import android.os.VibrationEffect
import android.util.TypedValue
import android.widget.Space
import java.util.ArrayList
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.single.SingleDoFinally
import io.reactivex.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleZipArray
import io.reactivex.schedulers.Schedulers

class StampDialogHandler(val fragment: AlreRioAwardDialog, val kind: Int) : Function1<Any?, Any> {
    override fun invoke(arg: Any?): Any {
        val stampCard = AwardType.STAMP_CARD
        val value = Unit
        val dialog = fragment
        when(kind) {
            0 -> {
                val award = arg as Award
                val binding = dialog.getBinding()
                val type = award.awardType
                // The quantity is nonzero only for STAMP_CARD awards, and the type's ordinal then
                // picks the formula. Ordinal 2 divides the points by the maximum cash value, or by
                // 1.0 when that is absent, so 10 points over 2.5 gives 4. The result is truncated
                // to Int.
                val intValue = if (type === stampCard) {
                    when (type.ordinal) {
                        0 -> award.pointsValue()
                        2 -> {
                            val points = award.pointsValue()
                            val maximumPointCashValue = award.maximumPointCashValue
                            points / (maximumPointCashValue ?: 1.0)
                        }
                        3 -> award.pointsValue()
                        else -> 0.0
                    }.toInt()
                } else 0
                val resourceManager = dialog.resourceManager
                // The plural form is chosen by intValue, and its digits fill the quantity
                // placeholder.
                val quantityString = resourceManager.getQuantityString(R.plurals.ssm_items, intValue, NamedValue("quantity", intValue.toString()))
                // Split the text around the number so each part gets its own view
                val quantityIndex = quantityString.indexOf(intValue.toString())
                // Example: for "Collect 3 items" the digits start at index 8, so the prefix is
                // "Collect", the number is "3" and the suffix is "items"; trim removes the spaces
                // around the number.
                val length = intValue.toString().length
                binding.quantityPrefixTv.setText(quantityString.substring(0, quantityIndex).trim())
                val quantityEnd = length + quantityIndex
                binding.quantityTv.setText(quantityString.substring(quantityIndex, quantityEnd).trim())
                binding.quantitySuffixTv.setText(quantityString.substring(quantityEnd).trim())
                binding.stampsCountTv.setText(intValue.toString())
                val visualisation: AwardVisualisation? = award.awardVisualisation
                val imageUrl: String? = visualisation?.stampImageUrl
                // The image is loaded only for a non-blank URL, so without one stampImageIv keeps
                // whatever it showed before.
                if (imageUrl != null && !imageUrl.isBlank()) {
                    ImageUtils.loadImage(binding.stampImageIv, visualisation?.stampImageUrl)
                }
                val context = dialog.getContext()

                // Stamp views need a context, so without one the stamp grid is left as it was.
                if (context != null) {
                    val points: AwardPoints? = award.awardPoints
                    val filledCount: Int
                    // filledCount is the number of stamps earned on the current card. With 13
                    // available points and a redemption of 5, 13 % 5 = 3 stamps are filled. A
                    // redemption of 0 gives 0 and avoids a division by zero.
                    filledCount = if (type !== stampCard || (points?.redemption ?: 0) == 0) 0 else (points?.available ?: 0) % (points?.redemption ?: 0)
                    val stampCount: Int
                    // stampCount is the card size, that is the redemption value, or 0 for
                    // non-stamp-card awards or missing points.
                    stampCount = if (type === stampCard && points != null) points.redemption else 0
                    // Existing stamp views are reused only when their number matches the card
                    // size, preparations have started and at least one stamp is filled; otherwise
                    // the rows are rebuilt.
                    if (dialog.collectStampAwards().size == stampCount && dialog.preparationsStarted && filledCount != 0) {
                        val list = dialog.collectStampAwards()
                        // Each holder is rebound so that the first filledCount of them show as
                        // stamped.
                        for ((index, holder) in list.withIndex()) {
                            (holder as BillItemHolder).bind(award, index < filledCount)
                        }
                        // The holders still unstamped after rebinding are handed to
                        // startPreparations.
                        val unstamped = ArrayList<Any>()
                        for (holder in list) {
                            if (!(holder as BillItemHolder).isStamped)
                                unstamped.add(holder)
                        }
                        dialog.startPreparations(unstamped)
                    } else {
                        // Both rows are cleared first, so a rebuild never appends to stamps left
                        // from an earlier award.
                        binding.topStampsRow.removeAllViews()
                        binding.bottomStampsRow.removeAllViews()
                        val rows: List<FlexboxLayout>
                        binding.topStampsRow.setJustifyContent(3)
                        binding.bottomStampsRow.setJustifyContent(3)
                        // Up to 7 stamps go in the top row alone; more are split over two rows,
                        // and the second-row group is then shown.
                        val singleRow = stampCount <= 7
                        rows = when (singleRow) {
                            true -> listOf(binding.topStampsRow)
                            else -> listOf<FlexboxLayout>(binding.topStampsRow, binding.bottomStampsRow)
                        }
                        AppUtils.setVisible(binding.secondRowGroup, !singleRow)
                        binding.topStampsRow.setAlignItems(if (singleRow) 2 else 1)
                        binding.bottomStampsRow.setAlignItems(if (singleRow) 2 else 0)
                        // Each stamp's flex basis is a fraction of the row width. Five stamps in
                        // one row get 0.95 / 5 = 0.19. Ten stamps over two rows get 0.75 / 10 * 2
                        // = 0.15, since each row holds about half of them.
                        val basis: Float = if (singleRow) {
                            0.95f / stampCount
                        } else {
                            0.75f / stampCount * rows.size.toFloat()
                        }
                        val halfBasis = basis / 2f
                        var index = 0
                        while (index < stampCount) {
                            // Stamps alternate between rows, with even indexes in the top row and
                            // odd ones in the bottom, so with 9 stamps the top row gets 5 and the
                            // bottom row 4.
                            val flexboxLayout = rows[index % rows.size]
                            // Before the bottom row's first stamp a half-basis growing space is
                            // inserted, which shifts the bottom row sideways against the top one.
                            if (index == 1 && !singleRow) {
                                val leadingParams = FlexboxLayout.LayoutParams(0, 0)
                                leadingParams.flexBasisPercent = halfBasis
                                leadingParams.flexGrow = 0.5f
                                flexboxLayout.addView(Space(context), leadingParams)
                            }
                            val stampParams = FlexboxLayout.LayoutParams(0, 0)
                            stampParams.flexBasisPercent = basis
                            // Each stamp is capped at 64 dp, converted to pixels with the display
                            // metrics, so a short card doesn't stretch its stamps.
                            stampParams.maxWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64.0f, context.resources.displayMetrics).toInt()
                            val billItemHolder = BillItemHolder(context, 0)
                            billItemHolder.setImageTintList(ColorStateList.valueOf(dialog.getStyleProvider().palette.primaryColor))
                            billItemHolder.tintColor = dialog.getStyleProvider().palette.primaryColor
                            // Stamps whose index is below filledCount are bound as stamped, so in
                            // two-row mode the filled stamps alternate between the rows.
                            billItemHolder.bind(award, index < filledCount)
                            flexboxLayout.addView(billItemHolder, stampParams)
                            // Every stamp is followed by a spacer. In one row the spacer grows
                            // after every stamp except the last. In two rows the spacer after the
                            // second-to-last stamp gets a half basis and half growth like the
                            // leading space, and the last stamp's spacer neither grows nor has a
                            // basis.
                            val spacerParams = FlexboxLayout.LayoutParams(0, 0)
                            if (singleRow && index < stampCount - 1) {
                                spacerParams.flexGrow = 1.0f
                            } else if (!singleRow && index == stampCount - 2) {
                                spacerParams.flexBasisPercent = halfBasis
                                spacerParams.flexGrow = 0.5f
                            } else if (!singleRow && index < stampCount - 1) {
                                spacerParams.flexGrow = 1.0f
                            }
                            flexboxLayout.addView(Space(context), spacerParams)
                            index++
                        }
                    }
                }
            }
            1 -> {
                // A mode emission goes to switchMode with true as the second argument; the
                // animation listener passes false instead.
                val it = arg as BootScreen
                dialog.switchMode(it, true)
            }
            2 -> {
                val it = arg as Boolean
                val binding = dialog.getBinding()
                val view = binding.switchModeButtonIv
                // The mode switch button is hidden in HELP, and the cards counter shows only in
                // EARN; both appear only while the flag is true, and the flag is also stored in
                // each view's tag.
                AppUtils.setVisible(view, dialog.currentMode != BootScreen.HELP && it)
                val counterView = binding.cardsCounterContainer
                AppUtils.setVisible(counterView, dialog.currentMode == BootScreen.EARN && it)

                view.tag = arg
                counterView.tag = arg
            }
            3 -> {
                val it = arg as Boolean
                // While busy, the progress view shows, both buttons are disabled, the stamp image
                // fades to 0.6 alpha over 300 ms and the status text is cleared.
                dialog.isReady = it
                val binding = dialog.getBinding()
                AppUtils.setVisible(binding.progressView, it)
                val enabled = !it
                binding.switchModeButtonIv.isEnabled = enabled
                binding.actionButton.isEnabled = enabled
                binding.stampImageIv.animate().alpha(if (it) 0.6f else 1.0f).setDuration(300L).start()
                if (it) {
                    dialog.showStatusText(null, null)
                }
                return value
            }
            4 -> {
                val it = arg as Boolean
                if (it) {
                    // A true value starts a timer that fires at once and then every 1500 ms, and
                    // each tick runs this class's kind 6 to pulse the stamp hint. The subscription
                    // is kept in burningModeIntroduction, and false stores null there.
                    val disposable = AppUtils.subscribeBy(Observable.interval(0L, 1500L, java.util.concurrent.TimeUnit.MILLISECONDS), StampDialogHandler(dialog, 6), ErrorCallback(6))
                    dialog.burningModeIntroduction = disposable
                } else {
                    dialog.burningModeIntroduction = null
                }
                return value
            }
            5 -> {
                val it = arg as Boolean
                if (it) {
                    // A true value shows the hand-stamp introduction text; false clears the status
                    // text.
                    dialog.showStatusText(dialog.getString(R.string.handstamp_introduction_text), null)
                }
                else {
                    dialog.showStatusText(null, null)
                    return value
                }
            }
            6 -> {
                val it = arg as Long
                val binding = dialog.getBinding()
                // The stamp hint grows to 1.3 times its size and returns within 500 ms.
                val animator = ObjectAnimator.ofPropertyValuesHolder(binding.stampHintIv, PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.3f, 1.0f), PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.3f, 1.0f))
                animator.setDuration(500L)
                animator.start()
            }
            7 -> {
                val stamps = arg as List<*>
                val view = dialog.getView()
                // The dialog view pulses down to 0.85 and back, even when the checks below stop
                // the request.
                val animator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.85f, 1.0f), PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.85f, 1.0f))
                animator.setDuration(500L)
                animator.start()
                val presenter = dialog.getPresenter() as AwardsViewModel
                val awardSubject = presenter.awardSubject
                // Nothing is sent while no award or mode is set, or in BURN mode when the award is
                // not burnable.
                val award: Award = awardSubject.value ?: return value
                val mode = presenter.mode.value ?: return value
                if (mode == BootScreen.BURN && !AwardsViewModel.isBurnable(award)) {
                    return value
                }
                presenter.awardSelections.onNext(mode)
                AnalyticsTracker.logEvent("Physical_Stamp_Captured", Pair("item_id", award.awardId))
                val awardType = award.awardType
                // stampValue follows the same stamp-card rule as kind 0 and goes to
                // OrderActionFunction on success.
                val stampValue = if (awardType === stampCard) {
                    when (awardType.ordinal) {
                        0 -> award.pointsValue()
                        2 -> {
                            val points = award.pointsValue()
                            val maximumPointCashValue = award.maximumPointCashValue
                            points / (maximumPointCashValue ?: 1.0)
                        }
                        3 -> award.pointsValue()
                        else -> 0.0
                    }.toInt()
                } else 0
                val vibration = presenter.vibrationManager
                vibration.vibrator?.vibrate(VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE))
                val nonceRefresher = presenter.stampEncryptionProvider
                // Reuse the cached nonce for up to two minutes
                val nonceSingle: Single<CreateStampNonceResponse> = if (!nonceRefresher.invalidated && nonceRefresher.cachedNonce != null && System.currentTimeMillis() - nonceRefresher.cachedAt < 120000L) {
                    val response = nonceRefresher.cachedNonce!!
                    Single.just(response)
                } else {
                    // Otherwise, when the cache is invalidated, empty or at least 120000 ms old,
                    // the nonce comes from nonceRequest.
                    nonceRefresher.nonceRequest
                }
                // On subscription the nonce handler's callback runs first. A map then combines the
                // nonce with the captured stamps on the computation scheduler, and a flatMap turns
                // the result into the stamp request for this mode and award.
                val DoOnSubscribe = SingleDoOnSubscribe(nonceSingle, CallbackAdapter(21, StampNonceHandler(nonceRefresher, 2)))
                val mapped = SingleMap(DoOnSubscribe, CallbackAdapter(17, DispatchingCallback(nonceRefresher, 3, stamps)))
                val subscribed = mapped.subscribeOn(Schedulers.computation())
                val FlatMap = SingleFlatMap(subscribed, ForwardingCallback(28, StampEffectRequest(mode, presenter, award)) as io.reactivex.functions.Function<Any?, SingleSource<Any>>)
                val observed = FlatMap.observeOn(Schedulers.computation())
                // The request result is zipped with the award subject's next value and paired by
                // PairCombiner. If the subject completes without an item, singleOrError fails the
                // zip.
                val awardSingle = awardSubject.take(1L).singleOrError()
                val zipped = SingleZipArray(arrayOf<SingleSource<*>>(observed, awardSingle), Functions.toFunction(ForwardingCallback(29, PairCombiner(20))))

                val onMain = zipped.observeOn(AndroidSchedulers.mainThread())

                // On the main thread, success, subscription and termination each notify the
                // presenter through callback wrappers; doFinally runs after either success or
                // error.
                val DoOnSuccess = SingleDoOnSuccess(onMain,
                    app.alrerio.dialog.CallbackAdapter(0, AlreRioCallback(presenter, 3)))
                val DoOnSubscribe2 = SingleDoOnSubscribe(DoOnSuccess,
                    app.alrerio.dialog.CallbackAdapter(1, AlreRioCallback(presenter, 4)))
                val withFinally = SingleDoFinally(DoOnSubscribe2, app.alrerio.dialog.CallbackAdapter(2, presenter))
                // The result goes to OrderActionFunction with the stamp value and mode, errors go
                // to the presenter's kind 2 callback, and the disposable is tracked in
                // presenter.disposables.
                val disposable = withFinally.subscribe(ForwardingCallback(26, OrderActionFunction(stampValue, presenter, mode)), ForwardingCallback(27, AlreRioCallback(presenter, 2)))

                presenter.disposables.add(disposable)
            }

            else -> {
                // Any other kind receives a count and logs it with the current award's id, but
                // only when an award is set.
                val it = arg as Int
                val award: Award? = (dialog.getPresenter() as AwardsViewModel).awardSubject.value
                if (award != null) {
                    AnalyticsTracker.logEvent("Physical_Stamp_Not_Enough_Points", Pair("award_id", award.awardId), Pair("count", it))
                }
            }
        }
        return value
    }
}
