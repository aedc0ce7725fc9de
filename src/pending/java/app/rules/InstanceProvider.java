/*
 * The instance constant is set once, at interface initialization, to Defaults.EMPTY_SET.
 */
package app.rules;

public interface InstanceProvider {
    TypeSubtypingChecker instance = provideInstance();

    static TypeSubtypingChecker provideInstance() {
        return Defaults.EMPTY_SET;
    }
}
