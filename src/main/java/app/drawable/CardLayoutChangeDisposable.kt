/*
 * Sends each layout pass of a MaterialCardView to an Rx observer as the card's new bounds in a
 * Rect, until disposal unregisters the listener.
 */
package app.drawable

import android.graphics.Rect
import android.view.View
import com.google.android.material.card.MaterialCardView
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

class CardLayoutChangeDisposable(
    private val card: MaterialCardView,
    private val observer: Observer<in Rect>
) : MainThreadDisposable(), View.OnLayoutChangeListener {
    override fun onDispose() {
        card.removeOnLayoutChangeListener(this)
    }

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Drops layout callbacks that arrive after dispose() but before the listener has been
        // removed on the main thread.
        if (!isDisposed) {
            observer.onNext(
                Rect(left, top, right, bottom)
            )
        }
    }
}
