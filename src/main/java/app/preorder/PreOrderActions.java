/*
 * Parameterless action that changes pre-order state on the use case, with the effect chosen by the
 * kind fixed at construction. Kind 0 decrements the item count. Kind 2 emits an
 * ordering-session-expired error. Kind 1 and any other value clear the selected slot.
 */
package app.preorder;

import app.disposal.Optional2;

import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase;

import io.reactivex.functions.Action;
import io.reactivex.subjects.BehaviorSubject;

public final class PreOrderActions implements Action {
    public final int kind;
    public final PreOrderUseCase useCase;

    public PreOrderActions(PreOrderUseCase preOrderUseCase, int kind) {
        this.kind = kind;
        this.useCase = preOrderUseCase;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        PreOrderUseCase preOrderUseCase = this.useCase;
        switch (this.kind) {
            case 0:
                BehaviorSubject behaviorSubject = preOrderUseCase.itemCountSubject;
                Integer count = (Integer) behaviorSubject.getValue();
                // A missing count is taken as 0 and the result is clamped at 0. For example, 3
                // becomes 2, while 0 or null stays 0.
                behaviorSubject.onNext(Integer.valueOf(Math.max(0, (count != null ? count.intValue() : 0) - 1)));
                break;
            case 1:
                // RxJava subjects refuse null items, so the absent slot is sent as an Optional2
                // wrapping null.
                preOrderUseCase.slotSubject.onNext(new Optional2(null));
                break;
            case 2:
                preOrderUseCase.errorEvents.onNext(new PreOrderUseCase.JourneyError.OrderingSessionExpiredError());
                break;
            default:
                preOrderUseCase.slotSubject.onNext(new Optional2(null));
                break;
        }
    }
}
