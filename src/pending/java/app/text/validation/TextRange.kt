package app.text.validation

/**
 * Holds a text value together with its allowed length range.
 */
public class TextRange(
    public val text: String?,
    public val range: IntRange
) : ValidationRule
