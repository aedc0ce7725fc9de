package app.text.validation

/**
 * A class that wraps a regex pattern.
 */
public class RegexPattern(
    public val pattern: String,
    regex: Regex
) : ValidationRule
