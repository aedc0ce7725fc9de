/*
 * Holds a singleton and a shared TypeSubtypingChecker, both created once when the class
 * initializes.
 */
package app.rules;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
    public static final TypeSubtypingChecker EMPTY_SET;

    static {
        EMPTY_SET = new TypeSubtypingChecker();
    }
}
