package app.callbacks

import app.checkout.CheckoutOrderNote
import app.checkout.presenter.PreOrderCheckoutFragment
import app.dialog2.ResultCallback

/**
 * The pre-order checkout's order-note sheet (NoteDialogLauncher, its kind 26): the text entered
 * becomes the content of [note], which goes to the screen's presenter. A sheet closed without a
 * value leaves the note as it was.
 */
class NoteResultCallback(
    @JvmField val note: CheckoutOrderNote,
    @JvmField val kind: Int,
    @JvmField val fragment: PreOrderCheckoutFragment,
) : ResultCallback {

    override fun onResult(result: String) {
        fragment.getPresenter().onOrderNoteChanged(note.copy(content = result))
    }

    override fun onDismiss() {
        // Nothing was entered: the presenter keeps the note it has.
    }
}
