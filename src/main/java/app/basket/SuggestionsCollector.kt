package app.basket

import android.widget.ListPopupWindow
import app.checkout2.CheckoutPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * The coupon field's suggestions, collected while the basket screen lives (the block its
 * lifecycleScope launches on the main thread): the gift card numbers the guest used before
 * (the presenter's history) that start with what is typed, without the one typed in full.
 * Each new list refills [suggestions] in place, so the adapter, the focus listener and the click
 * handler that share it see it; the popup is then shown or hidden for it.
 * [continuation] is not used.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun SuggestionsCollector(
    fragment: BasketFragment<*, *, *>,
    query: MutableStateFlow<String>,
    suggestions: ArrayList<Any?>,
    adapter: SuggestionAdapter,
    window: ListPopupWindow,
    continuation: Any?
): suspend CoroutineScope.() -> Unit = {
    val history = (fragment.getPresenter() as CheckoutPresenter).storeConfig
    combine(query, history) { text, numbers ->
        numbers.filter { it.startsWith(text, ignoreCase = true) && it != text }
    }.collect { matching ->
        suggestions.clear()
        suggestions.addAll(matching)
        adapter.notifyDataSetChanged()
        fragment.updateSuggestionPopup(window, suggestions)
    }
}
