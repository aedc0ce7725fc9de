package app.dialog2;

/**
 * Has no members. HiltFragmentViewModel casts its component to it before treating it as FragmentComponent, so
 * the FragmentComponent that injects PaymentMethodPickerDialog must implement it.
 */
public interface ComponentHost {
}
