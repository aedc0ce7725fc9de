/*
 * Turns a loyalty balance result into view state. Kinds 0 and 1 publish a balance or an error to
 * the view's two subjects. The third kind receives the combined state built in LoyaltyBalanceView
 * and shows or hides its layers. Kinds 0 and 1 always push one item to each subject, balance first
 * and then error, which keeps the view's zip of the two subjects paired item by item.
 */
package app.actions

import android.widget.FrameLayout
import app.disposal.Optional
import app.response.AppUtils
import com.dorvono.peppersdk.model.api.LoyaltyBalanceResponse

/**
 * Handles balance results (kind 0), balance errors (kind 1) and the combined
 * loading/balance/error state (any other kind) of a [LoyaltyBalanceView].
 */
class BalanceStateHandler(val view: LoyaltyBalanceView, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The casts throw ClassCastException if a handler's kind does not match the type
                // of value fed to it.
                val response = value as LoyaltyBalanceResponse
                view.balanceSubject.onNext(Optional(response))
                view.errorSubject.onNext(Optional(null))
            }
            1 -> {
                val error = value as Throwable
                view.balanceSubject.onNext(Optional(null))
                view.errorSubject.onNext(Optional(error))
            }
            else -> {
                val state = value as Triple<*, *, *>
                val visible = state.first as Boolean
                val balance = state.second as LoyaltyBalanceResponse?
                val error = state.third as Throwable?

                AppUtils.setVisibleOrGone(view.subtitleTwoTV, false)

                val loadingView: FrameLayout = view.loadingLayer
                val contentView: FrameLayout = view.contentLayer

                // While loading, only the loading layer shows, whatever balance or error the
                // triple carries.
                if (visible) {
                    AppUtils.setVisibleOrGone(loadingView, true)
                    AppUtils.setVisibleOrGone(contentView, false)
                    AppUtils.setVisibleOrGone(view.backgroundImageView, false)
                    AppUtils.setVisibleOrGone(view.titleTV, false)
                    AppUtils.setVisibleOrGone(view.subtitleTV, false)
                } else {
                    AppUtils.setVisibleOrGone(loadingView, false)
                    // The content layer holds the error text, so it shows only when an error is
                    // present. For example, (false, balance, null) hides it and shows the
                    // background, title and subtitle with formatted text.
                    AppUtils.setVisibleOrGone(contentView, error != null)
                    AppUtils.setVisibleOrGone(view.backgroundImageView, balance != null)
                    AppUtils.setVisibleOrGone(view.titleTV, balance != null)
                    AppUtils.setVisibleOrGone(view.subtitleTV, balance != null)
                    if (balance != null) {
                        view.titleTV.text = AppUtils.formatBalanceText(
                            view.dataSource,
                            view.module?.properties?.visualisation?.subtitleText,
                            balance
                        )
                        view.subtitleTV.text = AppUtils.formatBalanceText(
                            view.dataSource,
                            view.module?.properties?.visualisation?.subtitleTwoText,
                            balance
                        )
                    }
                }
            }
        }
    }
}
