/*
 * Handles clicks on the vouchers screen. Which 0 sends the typed code to the redeem use case and
 * reports the result to the presenter; any other value goes back through the activity's back-press
 * dispatcher.
 */
package app.vouchers

import android.view.View

// which == 0 redeems the entered code, any other value navigates back
class VouchersClickListener(private val fragment: VouchersFragment, private val which: Int) :
    View.OnClickListener {

  override fun onClick(v: View) {
    when (which) {
      0 -> {
        val presenter = fragment.presenter
        val code = fragment.binding.input.text.toString()

        val disposable = presenter.redeemVoucherUseCase.redeemVoucher(code).subscribe(
            { presenter.onComplete() },
            { presenter.onError(it) })
        presenter.disposables.add(disposable)
      }
      else -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
  }
}
