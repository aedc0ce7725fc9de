/*
 * Function0 that settles an RxJava CompletableEmitter: kind 0 completes it, and any other kind
 * signals a new PermissionRequestCanceledException through onError. It returns Unit in every case,
 * so callers only see the outcome through the emitter.
 */
package app.checkin;


import io.reactivex.CompletableEmitter;

public final class PermissionCompletionFunction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final CompletableEmitter emitter;

    public PermissionCompletionFunction(CompletableEmitter completableEmitter, int i) {
        this.kind = i;
        this.emitter = completableEmitter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.emitter.onComplete();
                return kotlin.Unit.INSTANCE;
            case 1:
                {
                    // A fresh exception is built per invocation, so each error carries the stack
                    // trace of the call that raised it.
                    PermissionRequester.PermissionRequestCanceledException e = new PermissionRequester.PermissionRequestCanceledException();
                    this.emitter.onError(e);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    PermissionRequester.PermissionRequestCanceledException e = new PermissionRequester.PermissionRequestCanceledException();
                    this.emitter.onError(e);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
