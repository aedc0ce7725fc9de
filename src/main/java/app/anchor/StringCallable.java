package app.anchor;

import java.util.concurrent.Callable;

/**
 * Returns an empty string (BillStepHandler's config load completes into it, id 1).
 */
public final class StringCallable implements Callable {
    public final int id;

    public StringCallable(int i) {
        this.id = i;
    }

    @Override
    public final Object call() {
        switch (this.id) {
            default:
                return "";
        }
    }
}
