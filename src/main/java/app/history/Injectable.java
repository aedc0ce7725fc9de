package app.history;

/**
 * Marker type with no methods; HiltBaseFragment casts its generated component to it.
 */
public interface Injectable {
}
