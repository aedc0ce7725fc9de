package app.math;

public abstract class MathConstants {
    /**
     * Natural log of 2, about 0.693, computed once at class load.
     */
    public static final double LN2 = Math.log(2.0d);

    /** The base the map zoom is worked out in (natural log of 2); it cancels out of the result. */
    public static final double LOG_BASE = LN2;

    static {
        Math.sqrt(Math.sqrt(Math.ulp(1.0d)));
    }
}
