package app.text.validation

import app.validation.ValidValidationResult
import java.nio.charset.Charset

/**
 * A bounded length validator.
 */
public class BoundedLengthValidator (
    low: Int,
    high: Int,
    public val charset: Charset
) : Validator(false) {

    /**
     * The range associated with this validator.
     */
    public val range: IntRange = low..high

    /**
     * Validates a text object.
     */
    override fun validate(value: Any?): ValidationResult {
        // A non-String value throws ClassCastException here. A null value counts as length 0.
        val asString = value as String?
        // Do a cheap length check first.
        if ((asString?.length ?: 0) > this.range.last) {
            // A character count above the upper bound fails here, before any encoding is done.
            return ValidationFailure(
                TextRange(asString, this.range)
            )
        }

        // For these two charsets the length is the character count, otherwise the encoded byte count.
        val length = when (this.charset) {
            be.a_2.b, be.a_2.c -> asString?.length ?: 0
            else -> asString?.toByteArray(this.charset)?.count { true } ?: 0
        }

        val slug = TextRange(asString, this.range)

        // Both bounds are inclusive. A null value has length 0, so it fails whenever range.first
        // is above 0.
        if (length > this.range.last || this.range.first > length) {
            return ValidationFailure(slug)
        }

        return ValidValidationResult
    }
}
