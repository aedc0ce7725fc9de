/*
 * Exposes Defaults.INSTANCE as an implicitly static constant to each implementer.
 */
package app.rules;

public interface DefaultsHolder extends InstanceProvider {
    Defaults defaults = Defaults.INSTANCE;
}
