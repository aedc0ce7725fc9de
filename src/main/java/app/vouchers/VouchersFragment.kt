/*
 * Vouchers screen where the user types a code and redeems it; setupViews wires up insets, styling,
 * the keyboard done action and the redeem button.
 */
package app.vouchers

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseFragmentContract
import app.checkout3.WindowUtils
import app.response.AppUtils
import databinding.FragmentVouchersBinding

class VouchersFragment :
    DobClickListener<VouchersFragment, VouchersViewModel, FragmentVouchersBinding>(),
    BaseFragmentContract {

  override val self: VouchersFragment = this

  /**
   * The title string is resolved once, on the first read of title, through VouchersAction branch
   * 1.
   */
  private val titleLazy = lazy(VouchersAction(this, 1))

  override val fragmentTag: String = "fragVouchers"

  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentVouchersBinding
    get() = VouchersBindingInflater

  override val title: String
    get() = titleLazy.value as String

  override fun setupViews() {
    with(binding) {
      // 31 sets bits 1, 2, 4, 8 and 16. So insets are consumed, bit 4's padding of 10 replaces the
      // 0 passed in, and the additional option is on.
      WindowUtils.applyBottomPadding(root, 0, 31)

      uiDecorator.decorateLabel(label)
      uiDecorator.decorateInputLayout(layout)
      uiDecorator.decorateInput(input)
      uiDecorator.decorateButton(button)

      // Pressing done performs a button click, so both paths go through VouchersClickListener.
      AppUtils.setOnDoneAction(input, VouchersAction(this@VouchersFragment, 0))
      AppUtils.setOnTextChanged(input) { hideError() }

      button.setOnClickListener(VouchersClickListener(this@VouchersFragment, 0))
    }
  }
}
