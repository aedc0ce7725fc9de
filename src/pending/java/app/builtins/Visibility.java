/*
 * Four constants, HIDDEN, VISIBLE, NOT_CONSIDERED and DROP, with ordinals 0 to 3 and no fields.
 */
package app.builtins;

public enum Visibility {
    HIDDEN,
    VISIBLE,
    NOT_CONSIDERED,
    DROP;

    Visibility() {
    }
}
