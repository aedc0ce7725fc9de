/*
 * Formats ints through one reused Formatter that writes into a shared builder, and rebuilds that
 * formatter when the default locale's zero digit changes.
 */
package app.widget.scroll;

import java.text.DecimalFormatSymbols;
import java.util.Formatter;
import java.util.Locale;

// Format with locale info
public final class LocalizedIntFormatter implements IntFormatter {
    public final StringBuilder builder = new StringBuilder();
    public final Object[] formatArgs = new Object[1];
    public char zeroDigit;
    public Formatter formatter;

    /**
     * Initialize locale and formatter
     */
    public LocalizedIntFormatter() {
        Locale locale = Locale.getDefault();
        formatter = new Formatter(builder, locale);
        zeroDigit = new DecimalFormatSymbols(locale).getZeroDigit();
    }

    @Override
    public final String formatInt(int value) {
        Locale locale = Locale.getDefault();
        // A changed zero digit is the only locale change detected; locales that share a zero digit
        // keep the old formatter.
        if (zeroDigit != (new DecimalFormatSymbols(locale)).getZeroDigit()) {
            formatter = new Formatter(builder, locale);
            zeroDigit = (new DecimalFormatSymbols(locale)).getZeroDigit();
        }

        formatArgs[0] = Integer.valueOf(value);
        // Clears the previous result so the returned text holds only this call's output.
        builder.delete(0, builder.length());
        formatter.format("", formatArgs);
        return formatter.toString();
    }
}
