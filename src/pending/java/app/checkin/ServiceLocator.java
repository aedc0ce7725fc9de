/*
 * Ties an activity to two lazily built values; kotlin.LazyKt.lazy defers each factory until its
 * value is first read, then keeps that result.
 */
package app.checkin;

import app.factories.OwnerFactory;
import app.suppliers.StaticSupplier;

public final class ServiceLocator {
    public final androidx.appcompat.app.AppCompatActivity host;
    public final kotlin.Lazy lazyBridge$delegate;
    public final kotlin.Lazy lazyCache$delegate;

    public ServiceLocator(androidx.appcompat.app.AppCompatActivity host) {
        this.host = host;
        // The bridge factory receives this locator before the constructor has returned.
        this.lazyBridge$delegate = kotlin.LazyKt.lazy(new OwnerFactory(20, this));
        // Takes no locator reference, unlike the bridge factory.
        this.lazyCache$delegate = kotlin.LazyKt.lazy(new StaticSupplier(7));
    }
}
