package timing;

/**
 * Base class for time sources that measure time from a common starting point.
 */
public abstract class TimeSourceBase implements TimeSource {

    public static final int BASE_OFFSET=0;

    /** Reading of System.nanoTime() taken when this class is initialized. */
    public static final long START_NANOS=System.nanoTime();

}
