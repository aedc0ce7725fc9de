/*
 * Kotlin-callable callback that publishes a fixed list into the pre-order cart's behavior subject
 * and returns Unit. The kind chosen at construction selects a switch branch, but every branch,
 * including default, pushes the same list. The argument passed to invoke is not read.
 */
package app.preorder;

import kotlin.jvm.functions.Function1;

import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase;


import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

import kotlin.Unit;

public final class ItemsPublisher implements Function1 {
    public final int kind;
    public final List items;
    public final PreOrderUseCase useCase;

    /**
     * The list is kept by reference and published unchanged on each invoke.
     */
    public ItemsPublisher(PreOrderUseCase preOrderUseCase, List list, int kind) {
        this.kind = kind;
        this.useCase = preOrderUseCase;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        List list = this.items;
        PreOrderUseCase preOrderUseCase = this.useCase;
        switch (i) {
            case 0:
                basket.Cart phoneAuthSettingsHolder = preOrderUseCase.cart;
                ((BehaviorSubject) phoneAuthSettingsHolder.subject).onNext(list);
                break;
            case 1:
                basket.Cart phoneAuthSettingsHolder2 = preOrderUseCase.cart;
                ((BehaviorSubject) phoneAuthSettingsHolder2.subject).onNext(list);
                break;
            case 2:
                basket.Cart phoneAuthSettingsHolder3 = preOrderUseCase.cart;
                ((BehaviorSubject) phoneAuthSettingsHolder3.subject).onNext(list);
                break;
            default:
                basket.Cart phoneAuthSettingsHolder4 = preOrderUseCase.cart;
                ((BehaviorSubject) phoneAuthSettingsHolder4.subject).onNext(list);
                break;
        }
        return Unit.INSTANCE;
    }
}
