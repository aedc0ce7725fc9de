/*
 * Cancellable that dismisses the wrapped AlertDialog when the owning RxJava stream is disposed;
 * both kind branches take the same dismiss path, so kind does not change behaviour.
 */
package app.checkin;

import io.reactivex.functions.Cancellable;

public final class DismissCancellable implements Cancellable {
    public final int kind;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DismissCancellable(androidx.appcompat.app.AlertDialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override
    public final void cancel() {
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
