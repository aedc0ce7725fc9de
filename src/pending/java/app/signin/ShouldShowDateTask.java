/*
 * Suspending three-value combiner that decides whether a date passes. invoke copies its Boolean,
 * Integer and Date arguments into a new instance bound to the given continuation and runs the body
 * at once. The body returns TRUE when the flag is off or the count is null. Otherwise a null date
 * gives FALSE, and any other date gives the result of isDateValid from the view model's
 * signUpValidationManager.
 */
package app.signin;

import kotlin.ResultKt;

import com.elnono.tenants.tenantname.managers.SignUpValidationManager;

import java.util.Date;

public final class ShouldShowDateTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    public boolean enabled;
    public Integer count;
    public Date date;
    public final GoogleSignInViewModel host;

    public ShouldShowDateTask(GoogleSignInViewModel googleSignInViewModel, kotlin.coroutines.Continuation continuation) {
        super(4, continuation);
        this.host = googleSignInViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean z = this.enabled;
        Integer num = this.count;
        Date date = this.date;
        // Examples: enabled false with any date gives TRUE; enabled true, count 3 and date null
        // gives FALSE.
        if (!z || num == null) {
            return Boolean.TRUE;
        }
        return date != null ? Boolean.valueOf(((SignUpValidationManager) this.host.signUpValidationManager.get()).isDateValid(date)) : Boolean.FALSE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Unboxing throws NullPointerException if the first value is null.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        Integer num = (Integer) obj2;
        Date date = (Date) obj3;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj4;
        // Each call gets its own instance, so the fields set below are never shared between calls.
        ShouldShowDateTask shouldShowDateTask = new ShouldShowDateTask(this.host, continuation);
        shouldShowDateTask.enabled = booleanValue;
        shouldShowDateTask.count = num;
        shouldShowDateTask.date = date;
        return shouldShowDateTask.invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
