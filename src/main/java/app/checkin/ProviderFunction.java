/*
 * Function0 that returns the value of a Dagger Lazy; every kind branch calls get in the same way,
 * so kind never changes the result, and a Lazy yields the same instance on repeated calls.
 */
package app.checkin;

public final class ProviderFunction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final dagger.Lazy provider;

    public ProviderFunction(dagger.Lazy provider, int i) {
        this.kind = i;
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.provider.get();
            case 1:
                return this.provider.get();
            case 2:
                return this.provider.get();
            default:
                return this.provider.get();
        }
    }
}
