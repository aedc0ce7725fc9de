package ui

import android.view.View
import app.analytics.ConfigDataManager
import app.response.AppUtils
import com.dorvono.peppersdk.model.api.LoyaltyBalanceResponse

/**
 * View and text helpers of the home modules (FlowLayout), under the name they call them by; each
 * is the [AppUtils] helper of the same job.
 */
object ViewHelpers {

    /**
     * The loyalty card's [template] text with its balance placeholders filled from [response]
     * ({{balance}}, {{s}}, {{S}}); a null response reads as a balance of 0. See
     * AppUtils.formatBalanceText.
     */
    @JvmStatic
    fun resolveText(config: ConfigDataManager, template: String?, response: LoyaltyBalanceResponse?): String =
        AppUtils.formatBalanceText(config, template, response)

    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) = AppUtils.setVisible(view, visible)

    /** Taps on [view] go to [listener]: a click listener or a function without arguments. */
    @JvmStatic
    fun setOnSafeClickListener(view: View, listener: Any?) {
        when (listener) {
            null -> view.setOnClickListener(null)
            is View.OnClickListener -> view.setOnClickListener(listener)
            is Function0<*> -> view.setOnClickListener { listener() }
            else -> throw IllegalArgumentException("Not a click action: $listener")
        }
    }
}
