/*
 * Instance creator that calls a method on a stored receiver, passing the target class, and returns
 * the result. Any throwable, checked or not, reaches the caller unwrapped.
 */
package app.json2;

import java.lang.reflect.Method;

public final class MethodAdapter extends DependencyResolver {
    public final Method method;
    public final Object receiver;
    public final Class targetClass;

    public MethodAdapter(Method method, Object obj, Class cls) {
        this.method = method;
        this.receiver = obj;
        this.targetClass = cls;
    }

    @Override
    public final Object construct() {
        try {
            // The receiver may be null only when the method is static.
            return this.method.invoke(this.receiver, this.targetClass);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final String toString() {
        return this.targetClass.getName();
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
