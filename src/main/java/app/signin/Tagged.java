/*
 * Marker interface with no members; implementing it adds no behaviour.
 */
package app.signin;

public interface Tagged {
}
