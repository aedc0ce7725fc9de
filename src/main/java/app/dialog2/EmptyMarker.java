/*
 * Member-less interface; HiltFragmentPayment casts its generated component to this type.
 */
package app.dialog2;

public interface EmptyMarker {
}
