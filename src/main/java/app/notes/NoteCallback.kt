package app.notes

import app.checkout.CheckoutOrderNote
import app.dialog2.ResultCallback
import draterel.basket.ui.SimpleBasketFragment

/**
 * The basket screen's order-note sheet (NoteDialogLauncher): the text entered becomes the content
 * of [note], which goes to the screen's presenter. A sheet closed without a value leaves the note
 * as it was. [required] says whether the order needs the note (the basket screen passes false);
 * the entry is passed on either way.
 */
class NoteCallback(
    @JvmField val note: CheckoutOrderNote,
    @JvmField val fragment: SimpleBasketFragment,
    @JvmField val required: Boolean,
) : ResultCallback {

    override fun onResult(result: String) {
        fragment.presenter.onOrderNoteChanged(note.copy(content = result))
    }

    override fun onDismiss() {
        // Nothing was entered: the presenter keeps the note it has.
    }
}
