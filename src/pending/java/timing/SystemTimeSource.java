/*
 * Produces time marks counting nanoseconds since TimeSourceBase's start reading, through one
 * shared stateless instance.
 */
package timing;

public final class SystemTimeSource implements TimeSource {

    public static final SystemTimeSource INSTANCE=new SystemTimeSource();


    @Override
    public final TimeMark markNow() {
        return new TimeMark( System.nanoTime()-TimeSourceBase.START_NANOS );
    }

    @Override
    public final String toString() {
        return "TimeSource(System.nanoTime())";
    }

}
