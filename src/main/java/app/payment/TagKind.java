/*
 * Two constants, TAG and ALLERGEN, with ordinals 0 and 1.
 */
package app.payment;

public enum TagKind {
    TAG,
    ALLERGEN
}
