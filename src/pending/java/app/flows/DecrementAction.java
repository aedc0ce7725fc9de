/*
 * Rx Action that lowers LocationRepository's pendingRequests count by one when run, stopping at
 * zero.
 */
package app.flows;

import io.reactivex.functions.Action;

/**
 * Decrements the repository's pending request count, never below zero.
 */
public final class DecrementAction implements Action {
    /**
     * All three ids run the same decrement; the id only tells instances apart.
     */
    public final int $r8$classId;
    public final LocationRepository this$0;

    public DecrementAction(LocationRepository locationRepository, int i) {
        this.$r8$classId = i;
        this.this$0 = locationRepository;
    }

    @Override
    public final void run() {
        switch ($r8$classId) {
            case 0:
                kotlinx.coroutines.flow.MutableStateFlow pendingRequests = this.this$0.pendingRequests;
                // Example: a count of 2 becomes 1, while a count of 0 gives -1, which is stored as
                // 0, so the counter never goes negative.
                int intValue = ((Number) pendingRequests.getValue()).intValue() - 1;
                pendingRequests.setValue(intValue < 0 ? 0 : intValue);
                return;
            case 1:
                kotlinx.coroutines.flow.MutableStateFlow pendingRequests2 = this.this$0.pendingRequests;
                int intValue2 = ((Number) pendingRequests2.getValue()).intValue() - 1;
                pendingRequests2.setValue(intValue2 < 0 ? 0 : intValue2);
                return;
            default:
                kotlinx.coroutines.flow.MutableStateFlow pendingRequests3 = this.this$0.pendingRequests;
                int intValue3 = ((Number) pendingRequests3.getValue()).intValue() - 1;
                pendingRequests3.setValue(intValue3 >= 0 ? intValue3 : 0);
                return;
        }
    }
}
