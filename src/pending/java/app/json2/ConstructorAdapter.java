/*
 * Instance creator for the reflective adapter, chosen by kind. Kind 0 calls a no-argument
 * constructor. Any other kind calls a static method with the target class and Object.class as its
 * two arguments. Any throwable from the call, checked reflection exceptions included, passes
 * through unwrapped to the caller.
 */
package app.json2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Method;

public final class ConstructorAdapter extends DependencyResolver {
    public final int kind;
    public final Executable executable;
    public final Class targetClass;

    public ConstructorAdapter(Executable executable, Class cls, int kind) {
        this.kind = kind;
        this.executable = executable;
        this.targetClass = cls;
    }

    @Override
    public final Object construct() {
        try {
            switch (this.kind) {
                case 0:
                    // A null argument array is treated as no arguments, so the constructor must
                    // take none.
                    return ((Constructor) this.executable).newInstance(null);
                default:
                    Object[] objArr = new Object[2];
                    Class cls = this.targetClass;
                    objArr[0] = cls;
                    objArr[1] = Object.class;
                    // The receiver passed to invoke is null, so the method must be static.
                    return ((Method) this.executable).invoke(null, objArr);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return this.targetClass.getName();
            default:
                return this.targetClass.getName();
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
