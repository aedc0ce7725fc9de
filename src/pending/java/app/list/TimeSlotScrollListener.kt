/*
 * Scroll listener shared by both picker lists. An id of 0 drives the start list, and any other id
 * drives the end list. Every scroll step resyncs that list. A state change clears its snapped flag
 * unless the list is settling, syncs it once idle, and publishes whether it is moving. Only the
 * end list, on coming to rest, publishes its centered slot as the selection.
 */
package app.list

import androidx.recyclerview.widget.RecyclerView
import app.disposal.Optional

class TimeSlotScrollListener(
    private val viewCtrl: TimeSlotPickerFragment,
    private val id: Int
): RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (id) {
            0 -> {
                // The snapped flag survives the settling phase and is dropped by a drag or by
                // going idle.
                if (viewCtrl.startSnapped && newState != RecyclerView.SCROLL_STATE_SETTLING)
                    viewCtrl.startSnapped = false
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    syncStartList(viewCtrl)
                viewCtrl.startScrollingSubject.onNext(newState != RecyclerView.SCROLL_STATE_IDLE)
            }
            else -> {
                if (viewCtrl.endSnapped && newState != RecyclerView.SCROLL_STATE_SETTLING)
                    viewCtrl.endSnapped = false
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    syncEndList(viewCtrl)
                    // Emitted after the sync, so the published slot reflects the final centered
                    // position.
                    viewCtrl.selectedSlotSubject.onNext(Optional(viewCtrl.centeredEndSlot))
                }
                viewCtrl.endScrollingSubject.onNext(newState != RecyclerView.SCROLL_STATE_IDLE)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (id) {
            0 -> syncStartList(viewCtrl)
            else -> syncEndList(viewCtrl)
        }
    }
}
