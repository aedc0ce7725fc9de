/*
 * Opens a bottom-sheet text entry dialog to edit an order note. The invoke argument is the
 * pre-order checkout fragment for kind 0, or the basket fragment for any other kind. Both paths
 * log the same click event with the note title. They build identical arguments from the note's
 * title, description and content plus a shared button label. They differ only in the result
 * callback and the fragment tag used to show the dialog.
 */
package app.checkout.presenter

import android.os.Bundle
import app.analytics.AnalyticsTracker
import draterel.basket.ui.SimpleBasketFragment
import app.callbacks.NoteResultCallback
import app.checkout.CheckoutOrderNote
import app.dialog2.EnterFieldBottomSheetDialogFragment
import app.notes.NoteCallback

/**
 * Opens the dialog for editing an order note, selected by [kind]:
 * 0 from the pre-order checkout screen, any other kind from the basket screen.
 */
class NoteDialogLauncher(
    @JvmField val note: CheckoutOrderNote,
    @JvmField val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The argument must match the kind, or this cast throws ClassCastException.
                val fragment = p1 as PreOrderCheckoutFragment
                AnalyticsTracker.logEvent("PreOrder_Order_Note_Click", Pair("item_id", note.title))
                val buttonText = fragment.resourceManager.getString(2131951725)
                val callback = NoteResultCallback(note, 26, fragment)
                // Bundle(6) is presized for the six keys below. error_text is stored as an
                // explicit null, and multiline is always true.
                val bundle = Bundle(6).apply {
                    putString("title", note.title)
                    putString("hint", note.description)
                    putString("text", note.content)
                    putString("buttonText", buttonText)
                    putString("error_text", null)
                    putBoolean("multiline", true)
                }
                val dialog = EnterFieldBottomSheetDialogFragment()
                dialog.arguments = bundle
                // The listener is set on the dialog instance rather than passed through the
                // arguments bundle.
                dialog.listener = callback
                dialog.show(fragment.childFragmentManager, "EnterFieldBottomSheetDialogFragment")
            }
            else -> {
                val fragment = p1 as SimpleBasketFragment
                AnalyticsTracker.logEvent("PreOrder_Order_Note_Click", Pair("item_id", note.title))
                val buttonText = fragment.resourceManager.getString(2131951725)
                val callback = NoteCallback(note, fragment, false)
                val bundle = Bundle(6).apply {
                    putString("title", note.title)
                    putString("hint", note.description)
                    putString("text", note.content)
                    putString("buttonText", buttonText)
                    putString("error_text", null)
                    putBoolean("multiline", true)
                }
                val dialog = EnterFieldBottomSheetDialogFragment()
                dialog.arguments = bundle
                dialog.listener = callback
                // The basket path uses its own tag, so the two screens' dialogs are registered
                // under different names.
                dialog.show(fragment.childFragmentManager, "EnterOrderNoteDialog")
            }
        }
    }
}
