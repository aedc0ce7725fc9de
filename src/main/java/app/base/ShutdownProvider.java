/*
 * Contract for an object whose destroy returns an RxJava Completable that callers subscribe to for
 * the shutdown.
 */
package app.base;

import io.reactivex.Completable;

public interface ShutdownProvider {
    Completable destroy();
}
