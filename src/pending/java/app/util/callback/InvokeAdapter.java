/*
 * Function adapter that casts its argument to DelayedRunnable and invokes the Function0 stored in
 * its callback field.
 */
package app.util.callback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeAdapter implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return ((Function0) ((DelayedRunnable) obj).callback).invoke();
    }
}
