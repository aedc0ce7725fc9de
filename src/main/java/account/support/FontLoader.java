/*
 * Fetches two Typefaces from one static KeyedCache under fixed keys; each call hands the cache a
 * new FontProvider built from the context and a number that differs per font.
 */
package account.support;

import app.delegates.KeyedCache;
import app.module.view.FontProvider;

import android.content.Context;
import android.graphics.Typeface;

public abstract class FontLoader {
    public static final KeyedCache fontCache = new KeyedCache();

    public static Typeface loadCustomFont(Context context) {
        return (Typeface) fontCache.getOrCompute("custom_font", new FontProvider(context, 2));
    }

    public static Typeface loadDefaultFont(Context context) {
        return (Typeface) fontCache.getOrCompute("default_font", new FontProvider(context, 1));
    }
}
