package app.dialog2;

/**
 * Has no members. HiltFragmentTagged casts its component to it before treating it as FragmentComponent, so
 * the FragmentComponent that injects EnterFieldDialog must implement it.
 */
public interface ChildListProvider {
}
