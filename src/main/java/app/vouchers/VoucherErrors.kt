package app.vouchers

import databinding.FragmentVouchersBinding

/** Shows [message] as the error of the voucher code field. */
fun FragmentVouchersBinding.showError(message: CharSequence?) {
  layout.error = message
}

/** Clears the code field's error; VouchersFragment calls it on every edit of the code. */
fun FragmentVouchersBinding.hideError() {
  layout.error = null
  layout.isErrorEnabled = false
}
