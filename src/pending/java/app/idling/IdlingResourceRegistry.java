/*
 * On first use of the class, the static block creates one ServiceDelegate, logs it under debug tag
 * "a", and adds it to the shared ResourceRegistry's resources. The same instance is kept in
 * idlingResource. Static initialization runs once per loaded class, so registration happens once.
 */
package app.idling;

import android.util.Log;

import java.util.Arrays;

import app.settings.ServiceDelegate;
import registry.ResourceRegistry;

public abstract class IdlingResourceRegistry {
    public static final ServiceDelegate idlingResource;

    static {
        ServiceDelegate[] elements = {new ServiceDelegate(23)};
        ResourceRegistry registry = ResourceRegistry.instance;
        registry.getClass();
        Log.d("a", "Registering idling resources: " + Arrays.toString(elements));
        registry.resources.addAll(Arrays.asList(elements));
        idlingResource = elements[0];
    }
}
