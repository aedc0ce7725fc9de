/*
 * Handles one booking tap chosen by index. Indexes 0 and 1 log an analytics event, require a
 * signed-in session, and subscribe to an order fetch for one button type, adding that subscription
 * to the host's disposables. Index 2 opens a URL built from the reference, and any other index
 * opens a bill for it. Every path returns Unit.
 */
package app.actions

import app.analytics.AnalyticsTracker
import app.home.ButtonType
import io.reactivex.rxkotlin.plusAssign

class BookingAction(val host: OrderCoordinator, val reference: String, val index: Int) : (() -> Any) {
    override fun invoke(): Any {
        when (index) {
            0 -> {
                AnalyticsTracker.logEvent("CTA_Book_Table_Click")
                if (host.session.isLoggedIn()) {
                    // The handler gets this branch's index, 0, with the reference; index 1 passes
                    // 1. The error side gets a different MultiTapData index per branch, 11 here
                    // and 13 below.
                    host.disposables += host.fetchOrderObservable(arrayOf(ButtonType.BOOK_TABLE), null, false).subscribe(BookingLinkHandler(host, reference, 0), MultiTapData(host, 11))
                } else {
                    host.navigator.showSignInRequired()
                }
            }
            1 -> {
                AnalyticsTracker.logEvent("CTA_Book_Room_Click")
                if (host.session.isLoggedIn()) {
                    host.disposables += host.fetchOrderObservable(arrayOf(ButtonType.BOOK_ROOM), null, false).subscribe(BookingLinkHandler(host, reference, 1), MultiTapData(host, 13))
                } else {
                    host.navigator.showSignInRequired()
                }

            }
            2 -> {
                val navigator = host.navigator
                // The resolver is fetched through get() on each tap, and null is passed as the
                // second placeholder argument.
                val resolver = host.urlResolver.get()
                navigator.openUrl(resolver.resolvePlaceholders(reference, null))
            }
            else -> host.navigator.openBill(reference)
        }
        return Unit
    }
}
