/*
 * Maps each string to a NoUnderlineUrlSpan built from it; the input must be a String.
 */
package app.checkin;

import app.drawable.NoUnderlineUrlSpan;
import java.util.function.Function;

public final class StringToQueryMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        return new NoUnderlineUrlSpan((String) obj);
    }
}
