/*
 * Lists every dialog the app can show as enum constants, each carrying five string resource ids in
 * a fixed order: title, body, then button one, two and three. Unused button slots hold the shared
 * NONE_RES id, which the companion republishes as NO_BUTTON so the fragment can test a slot by
 * comparing ids rather than text. Parceling writes only the constant's name and reads it back
 * through valueOf, so the resource ids are never stored; they come from the constant again after
 * restore. Because lookup is by name, reordering constants is harmless to parcels, but renaming
 * one makes any parcel written under the old name unreadable.
 */
package app.dialog3

import android.os.Parcel
import android.os.Parcelable
import com.elnono.tenants.tenantname.R

/** The string id that marks a button as absent; see [DialogType.NO_BUTTON]. */
private const val NONE_RES = R.string.empty

/**
 * Every dialog CustomDialogFragment can show. A type gives the dialog's default title and body
 * (used when the caller passes none) and the texts of its three buttons; a button whose text is
 * [NO_BUTTON] stays hidden. At most one dialog of each type is on screen at a time, and listeners
 * (DialogListener) are told which type's button was pressed. The type travels in the fragment's
 * arguments, hence Parcelable (written by name).
 */
enum class DialogType(
    val titleRes: Int,
    val bodyRes: Int,
    val buttonOneRes: Int,
    val buttonTwoRes: Int,
    val buttonThreeRes: Int
) : Parcelable {
    /**
     * Single-button entries like this one fill only slot one and leave slots two and three at
     * NONE_RES, so only the ok button is shown.
     */
    DIALOG_ADD_CARD(R.string.dialog_add_card_title, R.string.dialog_add_card_text, R.string.ok, NONE_RES, NONE_RES),
    DIALOG_ADD_CREDENTIAL_SUCCESS(R.string.dialog_add_credential_success_title, R.string.dialog_add_credential_success_text, R.string.ok, NONE_RES, NONE_RES),
    /**
     * All three slots are used here, with cancel in slot three; DIALOG_CHANGE_PHOTO below keeps
     * the same first two buttons but puts remove in slot three and has no cancel.
     */
    DIALOG_ADD_PHOTO(R.string.dialog_add_photo_title, R.string.dialog_add_photo_text, R.string.dialog_photo_take, R.string.dialog_photo_choose, R.string.cancel),
    DIALOG_CARD_ERROR(R.string.dialog_card_error_title, R.string.dialog_card_error_text, R.string.ok, NONE_RES, NONE_RES),
    DIALOG_CARD_ERROR_GENERIC(R.string.dialog_card_error_generic_title, R.string.dialog_card_error_generic_text, R.string.ok, NONE_RES, NONE_RES),
    DIALOG_CHANGE_PHOTO(R.string.dialog_change_photo_title, R.string.dialog_change_photo_text, R.string.dialog_photo_take, R.string.dialog_photo_choose, R.string.dialog_photo_remove),
    /**
     * Unlike the ok/cancel pairs elsewhere, cancel sits in slot one and the clearing action in
     * slot two, so whatever a dialog does with its first slot applies to cancel here.
     */
    DIALOG_CLEAR_BASKET(R.string.dialog_clear_basket_title, R.string.dialog_clear_basket_text, R.string.cancel, R.string.dialog_clear_basket_button, NONE_RES),
    DIALOG_CLOSE_PREORDER_PROMPT(R.string.dialog_close_preorder_prompt_title, R.string.dialog_close_preorder_prompt_text, R.string.ok, R.string.cancel, NONE_RES),
    DIALOG_CONFIRM_DEFAULT_TIP(R.string.dialog_confirm_default_tip_title, R.string.dialog_confirm_default_tip_text, R.string.ok, R.string.cancel, NONE_RES),
    DIALOG_CONFIRM_FIRST_TIME_ORDER_TIP(R.string.dialog_confirm_first_time_order_tip_title, R.string.dialog_confirm_first_time_order_tip_text, R.string.ok, R.string.cancel, NONE_RES),
    DIALOG_CONFIRM_OTT_START(R.string.dialog_confirm_ott_start_title, R.string.dialog_confirm_ott_start_text, R.string.ok, R.string.cancel, NONE_RES),
    DIALOG_DELETE_USER_ACCOUNT_TAB_ERROR(R.string.dialog_delete_user_account_tab_error_title, R.string.dialog_delete_user_account_tab_error_text, R.string.ok, NONE_RES, NONE_RES),
    DIALOG_ERROR(R.string.dialog_error_title, R.string.dialog_error_text, R.string.ok, NONE_RES, NONE_RES),
    DIALOG_ERROR_AWARD_NO_LONGER_AVAILABLE(R.string.dialog_error_award_no_longer_available_title, R.string.dialog_error_award_no_longer_available_text, R.string.ok, NONE_RES, NONE_RES),
    DIALOG_ERROR_FIND_LOCATION(R.string.dialog_error_find_location_title, R.string.dialog_error_find_location_text, R.string.ok, NONE_RES, NONE_RES),
    /**
     * Same two-button ok/cancel layout as the confirmation dialogs, even though the name marks it
     * as an error.
     */
    DIALOG_ERROR_LOGOUT_OPEN_TAB(R.string.dialog_error_logout_open_tab_title, R.string.dialog_error_logout_open_tab_text, R.string.ok, R.string.cancel, NONE_RES),
    DIALOG_ERROR_NO_ITEMS_IN_BASKET(R.string.dialog_error_no_items_in_basket_title, R.string.dialog_error_no_items_in_basket_text, R.string.ok, NONE_RES, NONE_RES),
    DIALOG_ERROR_UPDATING_LAYOUT(R.string.dialog_error_updating_layout_title, R.string.dialog_error_updating_layout_text, R.string.ok, NONE_RES, NONE_RES),
    DIALOG_EXCEEDED_TRANSACTION_LIMIT(R.string.dialog_exceeded_transaction_limit_title, R.string.dialog_exceeded_transaction_limit_text, R.string.ok, NONE_RES, NONE_RES),
    DIALOG_FOCUSED_CATEGORY_UNAVAILABLE(R.string.dialog_focused_category_unavailable_title, R.string.dialog_focused_category_unavailable_text, R.string.ok, NONE_RES, NONE_RES),
    DIALOG_FOCUSED_PRODUCT_UNAVAILABLE(R.string.dialog_focused_product_unavailable_title, R.string.dialog_focused_product_unavailable_text, R.string.ok, NONE_RES, NONE_RES),
    DIALOG_FORM_INCOMPLETE(R.string.dialog_form_incomplete_title, R.string.dialog_form_incomplete_text, R.string.ok, NONE_RES, NONE_RES),
    DIALOG_GENERIC_MESSAGE(R.string.dialog_generic_message_title, R.string.dialog_generic_message_text, R.string.ok, NONE_RES, NONE_RES),
    DIALOG_GIFTCARD_NO_BALANCE(R.string.dialog_giftcard_no_balance_title, R.string.dialog_giftcard_no_balance_text, R.string.ok, NONE_RES, NONE_RES),
    DIALOG_INSUFFICIENT_TRANSACTION_LIMIT(R.string.dialog_insufficient_transaction_limit_title, R.string.dialog_insufficient_transaction_limit_text, R.string.ok, NONE_RES, NONE_RES),
    DIALOG_LOGOUT(R.string.dialog_logout_title, R.string.dialog_logout_text, R.string.ok, R.string.cancel, NONE_RES),
    DIALOG_MARKETING_AND_NOTIFICATIONS_PERMISSION_REQUIRED(R.string.dialog_marketing_and_notifications_permission_required_title, R.string.dialog_marketing_and_notifications_permission_required_text, R.string.ok, R.string.cancel, NONE_RES),
    DIALOG_MARKETING_PERMISSION_REQUIRED(R.string.dialog_marketing_permission_required_title, R.string.dialog_marketing_permission_required_text, R.string.ok, R.string.cancel, NONE_RES),
    DIALOG_MARKETING_PREFS_ON(R.string.dialog_marketing_prefs_on_title, R.string.dialog_marketing_prefs_on_text, R.string.ok, R.string.cancel, NONE_RES),
    DIALOG_MPO_SUCCESS(R.string.dialog_mpo_success_title, R.string.dialog_mpo_success_text, R.string.ok, NONE_RES, NONE_RES),
    DIALOG_OPENING_TIMES(R.string.dialog_opening_times_title, R.string.dialog_opening_times_text, R.string.ok, NONE_RES, NONE_RES),
    DIALOG_OTT_LOCATION_CLOSED_WARNING(R.string.dialog_ott_location_closed_warning_title, R.string.dialog_ott_location_closed_warning_text, R.string.ok, NONE_RES, NONE_RES),
    DIALOG_OVERPAYMENT_ERROR(R.string.dialog_overpayment_error_title, R.string.dialog_overpayment_error_text, R.string.ok, NONE_RES, NONE_RES),
    DIALOG_PENDING_ACCOUNT(R.string.dialog_pending_account_title, R.string.dialog_pending_account_text, R.string.ok, NONE_RES, NONE_RES),
    DIALOG_PREORDER_BASKET_INVALIDATED(R.string.dialog_preorder_basket_invalidated_title, R.string.dialog_preorder_basket_invalidated_text, R.string.ok, NONE_RES, NONE_RES),
    DIALOG_PREORDER_INFO(R.string.dialog_preorder_info_title, R.string.dialog_preorder_info_text, R.string.ok, NONE_RES, NONE_RES),
    DIALOG_PREORDER_LOCATION_CLOSED_WARNING(R.string.dialog_preorder_location_closed_warning_title, R.string.dialog_preorder_location_closed_warning_text, R.string.ok, NONE_RES, NONE_RES),
    DIALOG_PREORDER_PREP_TIME_CONFIRMATION(R.string.dialog_preorder_prep_time_confirmation_title, R.string.dialog_preorder_prep_time_confirmation_text, R.string.ok, R.string.cancel, NONE_RES),
    /**
     * Slot one is close and slot two keep open; the _EMPTY variant on the next line swaps them, so
     * code that acts on a button's position behaves oppositely for the two types.
     */
    DIALOG_PROMPT_PRIMARY_LEAVE_TAB(R.string.dialog_prompt_primary_leave_tab_title, R.string.dialog_prompt_primary_leave_tab_text, R.string.tab_close, R.string.tab_keep_open, NONE_RES),
    DIALOG_PROMPT_PRIMARY_LEAVE_TAB_EMPTY(R.string.dialog_prompt_primary_leave_tab_empty_title, R.string.dialog_prompt_primary_leave_tab_empty_text, R.string.tab_keep_open, R.string.tab_close, NONE_RES),
    /**
     * Leave in slot one and stay in slot two, matching the primary prompt's order rather than the
     * _EMPTY one.
     */
    DIALOG_PROMPT_SECONDARY_LEAVE_TAB(R.string.dialog_prompt_secondary_leave_tab_title, R.string.dialog_prompt_secondary_leave_tab_text, R.string.tab_leave, R.string.tab_stay, NONE_RES),
    DIALOG_REFERRAL_FAILURE(R.string.dialog_referral_failure_title, R.string.dialog_referral_failure_text, R.string.ok, NONE_RES, NONE_RES),
    DIALOG_REFERRAL_SUCCESS(R.string.dialog_referral_success_title, R.string.dialog_referral_success_text, R.string.ok, NONE_RES, NONE_RES),
    DIALOG_REMOVE_CARD(R.string.dialog_remove_card_title, R.string.dialog_remove_card_text, R.string.ok, R.string.cancel, NONE_RES),
    DIALOG_RESEND_RECEIPT_SUCCESS(R.string.dialog_resend_receipt_success_title, R.string.dialog_resend_receipt_success_text, R.string.ok, NONE_RES, NONE_RES),
    DIALOG_REST_ERROR(R.string.dialog_rest_error_title, R.string.dialog_rest_error_text, R.string.ok, NONE_RES, NONE_RES),
    DIALOG_RETRY_OPERATION(R.string.dialog_retry_operation_title, R.string.dialog_retry_operation_text, R.string.retry, R.string.cancel, NONE_RES),
    /**
     * Its resource ids match DIALOG_RETRY_OPERATION exactly, cancel included, so the two types
     * cannot be told apart by their button texts.
     */
    DIALOG_RETRY_OPERATION_NOT_CANCELLABLE(R.string.dialog_retry_operation_not_cancellable_title, R.string.dialog_retry_operation_not_cancellable_text, R.string.retry, R.string.cancel, NONE_RES),
    DIALOG_SIGN_IN_REQUIRED(R.string.dialog_sign_in_required_title, R.string.dialog_sign_in_required_text, R.string.ok, R.string.cancel, NONE_RES),
    DIALOG_TAB_ALREADY_CLOSED(R.string.dialog_tab_already_closed_title, R.string.dialog_tab_already_closed_text, R.string.ok, NONE_RES, NONE_RES),
    DIALOG_TAB_PAYMENT_WITH_CARD_SUCCESSFUL(R.string.dialog_tab_payment_with_card_successful_title, R.string.dialog_tab_payment_with_card_successful_text, R.string.ok, NONE_RES, NONE_RES),
    DIALOG_TIPPING_ON_ZERO_BALANCE_NOT_ALLOWED_ERROR(R.string.dialog_tipping_on_zero_balance_not_allowed_error_title, R.string.dialog_tipping_on_zero_balance_not_allowed_error_text, R.string.ok, NONE_RES, NONE_RES),
    DIALOG_UNABLE_TO_CHECKIN(R.string.dialog_unable_to_checkin_title, R.string.dialog_unable_to_checkin_text, R.string.ok, NONE_RES, NONE_RES),
    DIALOG_USER_HAS_TAB_ERROR(R.string.dialog_user_has_tab_error_title, R.string.dialog_user_has_tab_error_text, R.string.ok, NONE_RES, NONE_RES),
    DIALOG_VOUCHER_SUCCESS(R.string.dialog_voucher_success_title, R.string.dialog_voucher_success_text, R.string.ok, NONE_RES, NONE_RES),
    /**
     * The semicolon ends the constant list; declaration order sets ordinals and the order of
     * values(), neither of which parceling depends on.
     */
    INVALID_FLOW(R.string.dialog_invalid_flow_title, R.string.dialog_invalid_flow_text, R.string.ok, NONE_RES, NONE_RES);

    /**
     * Zero because the parcel carries only a string and never a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * The flags are ignored; the same name is written whether or not the parcel is a return value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing only the name keeps the parcel small, and it works because every field is fixed
        // by the constant. DIALOG_LOGOUT, for example, writes the string "DIALOG_LOGOUT" and its
        // five ids are rebuilt on read.
        dest.writeString(name)
    }

    /**
     * Holds the public NO_BUTTON alias and the CREATOR, both of which must be reachable without an
     * instance.
     */
    companion object {
        /** The string id that marks a button as absent (CustomDialogFragment compares with it). */
        const val NO_BUTTON = NONE_RES

        @JvmField
        val CREATOR: Parcelable.Creator<DialogType> = object : Parcelable.Creator<DialogType> {
            // This is the reverse of writeToParcel. A null string fails the non-null assertion
            // with a NullPointerException, and a name that matches no constant makes valueOf throw
            // IllegalArgumentException, so only parcels written by writeToParcel can be read.
            override fun createFromParcel(source: Parcel): DialogType = valueOf(source.readString()!!)

            // Gives the framework a correctly typed, null-filled array to fill when it reads a
            // whole array of DialogType values.
            override fun newArray(size: Int): Array<DialogType?> = arrayOfNulls(size)
        }
    }
}
