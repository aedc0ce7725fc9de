/*
 * Strips unwanted characters from text entering an Android text field. The framework passes filter
 * the incoming range, and each char in it is either kept or dropped. A char is dropped when it is
 * a surrogate half, a digit, or the start of a match of emojiPattern. When nothing is dropped the
 * method returns null, so the framework keeps the original text.
 */
package app.drawable;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

public final class EmojiInputFilter implements InputFilter {
    /**
     * A single-character class made of supplementary code-point ranges plus ASCII punctuation,
     * digits and the pound and plus-minus signs, so each check tests one char against it.
     */
    public static final kotlin.text.Regex emojiPattern = new kotlin.text.Regex(
            "[\\x{1F600}-\\x{1F64F}" + 
                    "\\x{1F300}-\\x{1F5FF}" + 
                    "\\x{1F680}-\\x{1F6FF}" + 
                    "\\x{1F700}-\\x{1F77F}" + 
                    "\\x{1F780}-\\x{1F7FF}" + 
                    "\\x{1F800}-\\x{1F8FF}" + 
                    "\\x{1F900}-\\x{1F9FF}" + 
                    "\\x{1FA00}-\\x{1FA6F}" + 
                    "\\x{1FA70}-\\x{1FAFF}" + 
                    "\\x{1FAB0}-\\x{1FABF}" + 
                    "\\x{1FAC0}-\\x{1FAFF}" + 
                    "\\x{1FAD0}-\\x{1FAFF}" + 
                    "\\x{1FAE0}-\\x{1FAFF}" + 
                    "\\x{1FDF0}-\\x{1FDFF}" + 
                    "\\x{1FE00}-\\x{1FE0F}" + 
                    "\\x{1FE10}-\\x{1FE1F}" + 
                    "\\x{1FE30}-\\x{1FE4F}" + 
                    "\\x{1FE70}-\\x{1FEFF}" + 
                    "\\x{1F170}-\\x{1F19A}" + 
                    "\\x{1F200}-\\x{1F251}" + 
                    "\\x{1F004}-\\x{1F0CF}" + 
                    "\\x{1F18E}" + 
                    "\\x{1F191}-\\x{1F251}" + 
                    "!@£$%^&*(){}\\[\\]:;|?/~`'±=1234567890_+\\-#<>\\\\,.\"]");

    // Returns null when every character is accepted, otherwise the input without the rejected ones.
    @Override 
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        if (charSequence == null) {
            return null;
        }
        // The capacity is the length of the source range, which is the most that can be kept.
        StringBuilder sb = new StringBuilder((i2 - i));
        boolean z = true;
        for (int i5 = i; i5 < i2; i5 = i5 + 1) {
            char charAt = charSequence.charAt(i5);
            // Both halves of a surrogate pair are dropped one by one, so a character outside the
            // BMP is removed whole without a regex test.
            if (Character.isSurrogate(charAt) ||
                    Character.isDigit(charAt)) {
                z = false;
            } else {
                kotlin.text.Regex regexPattern = emojiPattern;
                regexPattern.getClass();
                // lookingAt anchors the match at i5 with transparent bounds, so only the char at
                // i5 decides; for example "a!b" becomes "ab" because '!' is in the class.
                if (!regexPattern.toPattern().matcher(charSequence).useAnchoringBounds(false)
                        .useTransparentBounds(true).region(i5, charSequence.length()).lookingAt()) {
                    sb.append(charAt);
                } else {
                    z = false;
                }
            }
        }
        if (z) {
            return null;
        }
        // For styled input the kept chars are wrapped in a SpannableString, and source spans from
        // offset i up to the kept length are copied onto it at offset 0.
        if (charSequence instanceof Spanned) {
            SpannableString spannableString = new SpannableString(sb);
            Spanned spanned2 = (Spanned) charSequence;
            TextUtils.copySpansFrom(spanned2, i, sb.length(), null, spannableString, 0);
            return spannableString;
        }
        return sb;
    }
}
