package app.flags;

import java.util.LinkedHashMap;

public abstract class StateRegistry
{
    /**
     * Shared and unsynchronized; iteration follows insertion order, and putting an existing key
     * again keeps its original place.
     */
    public static final LinkedHashMap entries = new LinkedHashMap<>();

    /** The same map under the names callers read it by (e.g. the active layout id). */
    public static final LinkedHashMap<Object, Object> values = entries;

    public static final LinkedHashMap<Object, Object> states = entries;
}
