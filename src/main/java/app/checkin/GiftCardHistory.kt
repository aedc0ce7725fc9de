/*
 * Keeps a persisted set of gift card numbers for autocomplete. The set is loaded from preferences
 * once at construction and exposed read-only as historyFlow. addToHistory hands each grown set to
 * editPreferences before publishing it.
 */
package app.checkin

import app.action.ActionHandler
import app.storage.PepperPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class GiftCardHistory(val storageHelper: PepperPreferences) {

    val historyState: MutableStateFlow<Set<String>>
    val historyFlow: StateFlow<Set<String>>

    init {
        val saved = storageHelper.preferences.getStringSet("gift_card_autocomplete_history", null)
        historyState = MutableStateFlow(saved ?: emptySet())
        historyFlow = historyState.asStateFlow()
    }

    fun addToHistory(number: String) {
        val current = historyState.value
        // Duplicates are ignored, so neither preferences nor the flow change for a known number.
        if (!current.contains(number)) {
            val updated = current + number
            val prefs = storageHelper.preferences
            storageHelper.editPreferences(prefs, false, ActionHandler(17, updated))
            historyState.value = updated
        }
    }
}
