/*
 * Exposes one shared instance, built at class load on a storage manager labelled
 * "FallbackBuiltIns"; p() always returns dd.a_2.c.
 */
package app.builtins;

public final class FallbackBuiltInsDescriptor extends Yc.h_2 {
    public static final FallbackBuiltInsDescriptor INSTANCE;

    static {
        FallbackBuiltInsDescriptor fallbackBuiltInsDescriptor = new FallbackBuiltInsDescriptor(new Pd.l_2("FallbackBuiltIns"));
        // c() runs before INSTANCE is assigned, so no reader gets the instance before c() has run.
        fallbackBuiltInsDescriptor.c();
        INSTANCE = fallbackBuiltInsDescriptor;
    }

    public FallbackBuiltInsDescriptor(Pd.l_2 storageManager) {
        super(storageManager);
    }

    @Override
    public final dd.d_2 p() {
        return dd.a_2.c;
    }
}
