package app.vouchers

/**
 * The vouchers screen's click listener ([VouchersClickListener]) under the name the voucher
 * success dialog takes it by: kind 1 closes the screen once the guest confirms the dialog.
 */
typealias VoucherDialogListener = VouchersClickListener
