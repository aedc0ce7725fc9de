/*
 * Shows the payment choices passed in arguments as rows. The first PaymentCard in the list gets
 * the saved-card row, plus an expiry badge and an expired row when it has expired; with no card,
 * an add-card row shows instead. A GooglePayPayment row appears when that object is in the list.
 * availablePaymentMethods is filled in onCreate and read again by PickerClickListener, with one
 * listener per row and action codes 0 to 3, to pass the choice to presenterHolder.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.bundle.BundleUtils
import app.checkout.GooglePayPayment
import app.checkout.ParcelableModel
import app.checkout.PaymentCard
import app.databinding.DialogPaymentMethodPickerBinding
import app.response.AppUtils
import app.settings.PaymentPickerHost
import com.google.android.material.card.MaterialCardView

class PaymentMethodPickerDialog : HiltFragmentViewModel<DialogPaymentMethodPickerBinding>() {

    override val screenName: String = "PaymentMethodPickerDialog"

    lateinit var availablePaymentMethods: List<ParcelableModel>

    var presenterHolder: PaymentPickerHost? = null

    override fun createBindingInflater(): Function3<LayoutInflater, ViewGroup?, Boolean, DialogPaymentMethodPickerBinding> =
        PaymentMethodPickerBindingInflater

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments take precedence over savedInstanceState. When both bundles are null, or the
        // list lookup returns null, the list is empty and only the add-card row shows.
        availablePaymentMethods = (arguments ?: savedInstanceState)
            ?.let { BundleUtils.getParcelableList(it, "available_methods", ParcelableModel::class.java) }
            ?: emptyList()
    }

    override fun setupViews() {
        binding.apply {
            uiDecorator.applyTextSecondaryColors(titleText)
            uiDecorator.applyCardColors(contentCard, true)
            uiDecorator.applyTextViewColors(savedCardText)
            uiDecorator.applyTextViewColors(googlePayText)
            uiDecorator.applyTextViewColors(addCardText)
            uiDecorator.applyImageTint(addCardIcon)
            uiDecorator.applyTextAccentColors(expiredCardText)
            uiDecorator.applyImageTint(expiredCardIcon)
            uiDecorator.applyViewBackground(divider)

            // Saved card - show details if present
            val card = availablePaymentMethods
                .filterIsInstance<PaymentCard>()
                .firstOrNull()
            if (card != null) {
                savedCardText.text = card.name
                savedCardIcon.setImageResource(card.iconRes)

                // Expiry warning
                AppUtils.setVisible(expiredBadge.cardView as MaterialCardView, card.expired)
            }

            // Show the saved card row, or the add card row when there is no saved card
            AppUtils.setVisible(savedCardLayout, card != null)
            // An expired card shows both the saved-card row and the expired row, so
            // savedCardLayout and expiredCardLayout can be visible together.
            AppUtils.setVisible(expiredCardLayout, card?.expired == true)
            AppUtils.setVisible(addCardLayout, card == null)

            // Google Pay option
            AppUtils.setVisible(googlePayLayout, availablePaymentMethods.contains(GooglePayPayment))

            // Divider visibility: show only when Google Pay is visible
            AppUtils.setVisible(divider, AppUtils.isVisible(googlePayLayout))

            // Click listeners
            savedCardLayout.setOnClickListener(PickerClickListener(this@PaymentMethodPickerDialog, 0))
            googlePayLayout.setOnClickListener(PickerClickListener(this@PaymentMethodPickerDialog, 1))
            addCardLayout.setOnClickListener(PickerClickListener(this@PaymentMethodPickerDialog, 2))
            expiredCardLayout.setOnClickListener(PickerClickListener(this@PaymentMethodPickerDialog, 3))
        }
    }
}
