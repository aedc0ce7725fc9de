package timing;

/**
 * A clock that produces time marks.
 */
public interface TimeSource {
    /**
     * Takes a time mark for the current point in time.
     */
    TimeMark markNow();


}
