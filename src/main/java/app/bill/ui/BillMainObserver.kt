/*
 * Updates parts of BillMainActivity's screen from the values pushed into it, with kind choosing
 * both the expected value type and the views it touches. These include the message line, the
 * toolbar navigation icon and back handling, and the table or check line. They also include the
 * passphrase, pin and user list, the additional info block, the connection error dialog, bill
 * refreshes and the refresh spinner. Kind 3 reports through the activity's additionalInfoShown
 * whether extra info exists. Kind 5 guards the shared pendingDialog with the activity's monitor.
 */
package app.bill.ui

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.transition.AutoTransition
import android.transition.TransitionManager

import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity

import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableFromSingle

import app.bill.details.BillDetailsScreen
import app.disposal.Optional2
import app.text.FormatArg
import app.util2.childViews
import app.util2.isVisible
import app.util2.setVisibleOrGone

// One observer of the activity's state per kind
class BillMainObserver(val activity: BillMainActivity, val kind: Int) : (Any?) -> Unit {

	/**
	 * beingApplied is cast to the type the kind expects, so a value of another type makes the cast
	 * throw.
	 */
	override operator fun invoke(beingApplied: Any?) {
		when (kind) {
			0 -> {
				val message = beingApplied as String
				activity.binding.messageText.run {
					// Whitespace-only text such as "  " counts as blank, so the old text is
					// cleared and the view hidden.
					if (message.isBlank()) {
						text = null
						setVisibleOrGone(this, false)
					} else {
						text = message
						setVisibleOrGone(this, true)
					}
				}
			}
			1 -> {
				val enabled = beingApplied as Boolean
				val binding = activity.binding
				val uiDecorator = activity.uiDecorator
				val icon = if (enabled) {
					// The drawable is mutated before tinting so the tint does not change other
					// drawables sharing the same resource state.
					androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.ic_x)
				} else {
					androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.shape_fab_cancel)
				}
				binding.toolbar.setNavigationIcon(
					icon?.mutate()?.apply {
						setTint(uiDecorator.palette.primaryColor)
					}
				)
				// The back callback follows the icon, so back presses are intercepted only while
				// enabled is true.
				activity.onBackPressedCallback.isEnabled = enabled
			}
			2 -> {
				// First value is the table number, second one the check id
				val (first, second) = beingApplied as Pair<*, *>
				val tableNumber = (first as Optional2<*>).value as String?
				val checkId = (second as Optional2<*>).value as String?
				val text = activity.binding.tableDetailsText
				// Null and blank both count as absent. For example, tableNumber "12" with no
				// checkId takes the table-only branch, and both values absent clears the text.
				if (!tableNumber.isNullOrBlank() || !checkId.isNullOrBlank()) {
					if (!tableNumber.isNullOrBlank() && checkId.isNullOrBlank()) {
						text.text = activity.getString(
							R.string.frag_payment_table_details,
							FormatArg("tableNumber", tableNumber.toString())
						)
					} else if (!checkId.isNullOrBlank() && tableNumber.isNullOrBlank()) {
						text.text = activity.getString(
							2131953042,
							FormatArg("checkId", checkId.toString())
						)
					} else {
						// Both !! are sound here because this branch is reached only when both
						// values are non-blank.
						text.text = activity.getString(
							R.string.frag_callwaiter_pin_table_details,
							FormatArg("checkId", checkId!!.toString()),
							FormatArg("tableNumber", tableNumber!!.toString())
						)
					}
				} else {
					text.text = null
				}
				// Text set to null reads back as empty, so a cleared line is hidden.
				setVisibleOrGone(text, !text.text.isBlank())
			}
			3 -> {
				// Values are the users, the pin and the passphrase
				val (first, second, third) = beingApplied as Triple<*, *, *>
				val users = first as List<*>
				val pin = (second as Optional2<*>).value as String?
				val passphrase = (third as Optional2<*>).value as String?
				val additionalInfoShown = activity.additionalInfoShown
				// With at most one user and no pin or passphrase, only false is signalled, and the
				// passphrase, pin and user views keep their current state.
				if (users.size <= 1 && pin.isNullOrBlank() && passphrase.isNullOrBlank()) {
					additionalInfoShown.onNext(false)
				} else {
					if (!passphrase.isNullOrBlank()) {
						val builder = SpannableStringBuilder(
							activity.getString(
								R.string.frag_bill_secret,
								FormatArg("passphrase", passphrase.toString())
							)
						)
						// Only the first occurrence is styled. For example, passphrase "abc" found
						// at index 10 gets colour and bold over 10 to 13. When the formatted
						// string does not contain it (-1), the text is shown without spans.
						val start = builder.indexOf(passphrase)
						if (start != -1) {
							builder.setSpan(
								ForegroundColorSpan(activity.uiDecorator.palette.primaryColor),
								start, passphrase.length + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
							)
							builder.setSpan(
								StyleSpan(Typeface.BOLD),
								start, passphrase.length + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
							)
						}
						activity.binding.passphraseText.text = builder
						setVisibleOrGone(activity.binding.passphraseText, true)
					} else {
						activity.binding.passphraseText.text = null
						setVisibleOrGone(activity.binding.passphraseText, false)
					}

					if (!pin.isNullOrBlank()) {
						val builder = SpannableStringBuilder(
							activity.getString(
								R.string.frag_payment_pin,
								FormatArg("pin", pin.toString())
							)
						)
						// The pin is found and styled the same way as the passphrase above.
						val start = builder.indexOf(pin)
						if (start != -1) {
							builder.setSpan(
								ForegroundColorSpan(activity.uiDecorator.palette.primaryColor),
								start, pin.length + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
							)
							builder.setSpan(
								StyleSpan(Typeface.BOLD),
								start, pin.length + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
							)
						}
						activity.binding.pinText.text = builder
						setVisibleOrGone(activity.binding.pinText, true)
					} else {
						activity.binding.pinText.text = null
						setVisibleOrGone(activity.binding.pinText, false)
					}

					activity.adapterLazy
						.value
						.setItems(users)

					// The adapter always receives the list, but it is shown only for two or more
					// users.
					setVisibleOrGone(activity.binding.usersContainer, users.size > 1)

					// When dismissFlag is set, the views are still filled but true is not
					// signalled.
					if (!activity.dismissFlag) additionalInfoShown.onNext(true)
				}
			}
			4 -> {
				val show = beingApplied as Boolean
				val binding = activity.binding
				val container = binding.additionalInfoContainer
				// The block opens only if requested and at least one child is visible. For
				// example, show true with every child gone keeps it hidden.
				val visible = show && childViews(container).any { isVisible(it) }
				if (visible != isVisible(container)) {
					// The transition starts only on a real change. The container's children and
					// the two text lines are excluded, so they change without animating.
					TransitionManager.beginDelayedTransition(binding.rootLayout, AutoTransition().also {
						it.excludeChildren(container, true)
						it.excludeTarget(binding.messageText, true)
						it.excludeTarget(binding.tableDetailsText, true)
					})
					setVisibleOrGone(binding.additionalInfoHeader, visible)
					setVisibleOrGone(container, visible)
				}
			}
			5 -> {
				val show = beingApplied as Boolean
				synchronized(activity) {
					// The stored dialog is reused, so repeated true values never create a second
					// one.
					if (show) {
						(activity.pendingDialog.get() ?: activity.dialogManager.createDialog(
							R.string.error_connection_fallback
						)).apply {
							if (!isShowing) {
								show()
							}
						}.run(activity.pendingDialog::set)
					} else {
						// Clearing the reference before dismissing lets the next true value create
						// a fresh dialog.
						activity.pendingDialog.getAndSet(null)?.dismiss()
					}

					// Hiding the error also stops the pull-to-refresh spinner.
					if (!show && activity.binding.swipeRefresh.isRefreshing) {
						activity.binding.swipeRefresh.setRefreshing(false)
					}
				}
			}
			6 -> {
				val screen = beingApplied as Class<*>?
				if (screen != null) {
					val presenter = activity.presenter as BillMainPresenter
					val billRepository = presenter.billRepository
					// The bill details screen refreshes the bill with false. Other screens load
					// it, and the loaded value is discarded by the Completable wrapper. A null
					// screen does nothing.
					val completable: Completable = if (screen == BillDetailsScreen::class.java) {
						billRepository.refreshBill(false)
					} else {
						CompletableFromSingle(billRepository.loadBill())
					}
					val disposable = completable.subscribe(
						{ presenter.onRefreshed(screen) },
						{ error -> presenter.onRefreshError(error) }
					)
					// The subscription is kept in the presenter's disposables, so it can be
					// disposed along with them.
					presenter.disposables.add(disposable)
				}
			}
			else -> {
				// Any kind outside 0 to 6 ignores the value and starts the refresh spinner.
				activity.binding.swipeRefresh.setRefreshing(true)
			}
		}
	}
}
