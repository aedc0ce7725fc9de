package app.dialog2;

/**
 * Has no members. HiltFragmentScoped casts its component to it before treating it as FragmentComponent, so
 * the FragmentComponent that injects OrderingJourneyPickerDialog must implement it.
 */
public interface UserDetailsFragment {
}
