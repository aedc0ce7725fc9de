/*
 * Interface with no members; implementing it adds only the type.
 */
package app.dialog2;

public interface EmptyContract {
}
