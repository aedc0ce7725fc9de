/*
 * Six-argument combine step that decides whether the entered names meet the needs of the current
 * order mode and bill retrieval mode. invoke copies the order mode, the two name strings and the
 * bill mode into a fresh instance, then runs invokeSuspend directly. invokeSuspend returns a
 * Boolean without ever suspending.
 */
package app.flows;

import payment.BillRetrievalMode;

import com.dorvono.peppersdk.model.locations.Location;

import java.io.Serializable;

/**
 * Tells whether the entered names are filled in as the order mode and the
 * bill retrieval mode require.
 */
public final class ValidationContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function6<Object, Object, Object, Object, Object, Object, Object> {
    /**
     * Order mode; OTT skips the bill mode check entirely.
     */
    public OrderMode L$0;
    /**
     * First name string, taken from the third invoke argument.
     */
    public String L$2;
    public BillRetrievalMode L$3;
    /**
     * Second name string, taken from the fourth invoke argument.
     */
    public String L$4;

    public ValidationContinuation(kotlin.coroutines.Continuation continuation) {
        // Arity 6 covers the five combined values plus the continuation.
        super(6, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        boolean z = false;
        // OTT orders need only L$2 to be non-blank: "   " fails, "A" passes.
        if (this.L$0 == OrderMode.OTT) {
            if (!kotlin.text.StringsKt.isBlank(this.L$2)) {
                z = true;
            }
            return z;
        }
        BillRetrievalMode billRetrievalMode = this.L$3;
        // A null bill mode gives -1, and an ordinal with no entry in the table reads 0; both reach
        // the branch that returns false.
        int ordinal = billRetrievalMode == null ? -1 : WhenMappings.$EnumSwitchMapping$0[billRetrievalMode.ordinal()];
        // Table case 1 (enum ordinal 1) needs only L$2, and case 2 (enum ordinal 0) needs only
        // L$4.
        if (ordinal == 1) {
            if (!kotlin.text.StringsKt.isBlank(this.L$2)) {
                z = true;
            }
            return z;
        } else if (ordinal == 2) {
            if (!kotlin.text.StringsKt.isBlank(this.L$4)) {
                z = true;
            }
            return z;
        } else if (ordinal != 3) {
            return false;
        } else {
            // exactly one of the two names must be filled in
            z = kotlin.text.StringsKt.isBlank(this.L$2) ^ kotlin.text.StringsKt.isBlank(this.L$4);
            return z;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object serializable) {
        OrderMode orderMode = (OrderMode) obj;
        Location location = (Location) obj2;
        String str = (String) obj3;
        String str2 = (String) obj4;
        BillRetrievalMode billRetrievalMode = (BillRetrievalMode) obj5;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) serializable;
        // A fresh instance for each call keeps the arguments of each combine evaluation apart.
        ValidationContinuation validationContinuation = new ValidationContinuation(continuation);
        validationContinuation.L$0 = orderMode;
        validationContinuation.L$2 = str;
        validationContinuation.L$4 = str2;
        validationContinuation.L$3 = billRetrievalMode;
        return validationContinuation.invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
