package app.idling;

import android.util.Log;

import java.util.Arrays;

import app.settings.BusyCounter;
import registry.ResourceRegistry;

public abstract class IdlingResourceRegistry {
    public static final BusyCounter idlingResource;

    static {
        // Class loading registers this single delegate with the shared registry; idlingResource
        // points at that same instance.
        BusyCounter[] elements = {new BusyCounter()};
        ResourceRegistry registry = ResourceRegistry.instance;
        registry.getClass();
        Log.d("a", "Registering idling resources: " + Arrays.toString(elements));
        registry.resources.addAll(Arrays.asList(elements));
        idlingResource = elements[0];
    }
}
