/*
 * Fragment that shows the registered payment method screen in Compose, inside a ComposeView from
 * RegisteredPaymentMethodInflater. Its title comes from PaymentMethodTask variant 0, computed once
 * and cached. bindView sets the content to PaymentMethodContent variant 0 with this fragment as
 * owner, and that content reads the view model, user provider and uiSettingsManager.
 */
package app.ui.paymentmethod

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.analytics.UiSettingsStore
import app.base.BaseFragmentContract
import app.databinding.ComposeSheetBinding

class RegisteredPaymentMethodFragment :
    EmitterConfig<RegisteredPaymentMethodFragment, RegisteredPaymentMethodViewModel, ComposeSheetBinding>(),
    BaseFragmentContract {

    /**
     * Must be assigned before the content composes, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var uiSettingsManager: UiSettingsStore
    private val fragment: RegisteredPaymentMethodFragment = this
    private val screenTag: String = "fragViewRegisteredPaymentMethod"
    /**
     * Computed on the first getTitleText call and cached; getString then needs the fragment
     * attached to a context.
     */
    private val tagLazy: Lazy<Any> = lazy(PaymentMethodTask(this, 0))

    override fun getBindingInflater(): Function3<LayoutInflater, ViewGroup?, Boolean, ComposeSheetBinding> {
        return RegisteredPaymentMethodInflater
    }

    override fun getScreenTag(): String {
        return screenTag
    }

    override fun getTitleText(): String {
        return tagLazy.value as String
    }

    override fun getFragment(): BaseFragmentContract {
        return fragment
    }

    override fun bindView() {
        // The composition is disposed when the view detaches from the window or is released from a
        // pool.
        getBinding().composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        getBinding().composeView.setContent {
            PaymentMethodContent(0, this@RegisteredPaymentMethodFragment).Content()
        }
    }
}
