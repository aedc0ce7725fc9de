package app.flags;

import java.util.LinkedHashMap;

public abstract class StateRegistry
{
    /**
     * Shared and unsynchronized; iteration follows insertion order, and putting an existing key
     * again keeps its original place.
     */
    public static final LinkedHashMap entries = new LinkedHashMap<>();
}
