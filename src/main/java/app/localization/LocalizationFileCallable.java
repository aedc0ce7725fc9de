/*
 * Resolves the localization JSON for a StringsLoader's context, with the source chosen by an
 * integer kind that is fixed at construction.
 */
package app.localization;

import app.strings.StringsLoader;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class LocalizationFileCallable implements Callable {
    public final int kind;
    public final StringsLoader source;

    public LocalizationFileCallable(StringsLoader combinedTargetListener, int kind) {
        this.kind = kind;
        this.source = combinedTargetListener;
    }

    @Override
    public final Object call() throws IOException {
        switch (kind) {
            case 0: {
                // Kind 0 opens the bundled asset and returns an open InputStream that the caller
                // must close. A missing asset surfaces as the IOException thrown by call().
                return ((Context) source.context).getAssets().open("localization.json");
            }
            default: {
                // Every other kind, negative ones included, returns a File path in the cache
                // directory. That file is neither opened nor checked for existence here.
                StringsLoader put = source;
                return new File(((Context) put.context).getCacheDir(), "localization.json");
            }
        }
    }
}
