package app.vouchers

import com.elnono.tenants.tenantname.R

// which == 0 clicks the redeem button, any other value supplies the screen title
class VouchersAction(private val fragment: VouchersFragment, private val which: Int) : () -> Any {

  /**
   * 0 serves as the keyboard done action and goes down the same path as a tap on the button.
   */
  override fun invoke(): Any = when (which) {
    0 -> {
      fragment.binding.button.performClick()
      Unit
    }
    else -> fragment.getString(R.string.app_redeem_button_label)
  }
}
