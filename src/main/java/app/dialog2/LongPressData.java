package app.dialog2;

/**
 * Has no members. HiltFragmentBase casts its component to it before treating it as FragmentComponent, so
 * the FragmentComponent that injects EnterFieldBottomSheetDialogFragment must implement it.
 */
public interface LongPressData {
}
