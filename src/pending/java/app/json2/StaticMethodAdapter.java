/*
 * Instance creator that calls a static method with the target class and a stored int, and returns
 * the method's result. Any throwable, checked or not, reaches the caller unwrapped.
 */
package app.json2;

import java.lang.reflect.Method;

public final class StaticMethodAdapter extends DependencyResolver {
    public final Method method;
    public final int parameter;
    public final Class targetClass;

    public StaticMethodAdapter(Method method, Class cls, int i) {
        this.method = method;
        this.targetClass = cls;
        this.parameter = i;
    }

    @Override
    public final Object construct() {
        try {
            // The null receiver requires a static method. The int is boxed to fit the reflective
            // argument list.
            return this.method.invoke(null, this.targetClass, Integer.valueOf(this.parameter));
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
