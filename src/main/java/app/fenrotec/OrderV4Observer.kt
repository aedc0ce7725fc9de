/*
 * Observer of OrderV4 whose value, completion and error callbacks do nothing; as a
 * DisposableObserver it can be disposed.
 */
package app.fenrotec

import com.dorvono.peppersdk.model.order.OrderV4
import io.reactivex.observers.DisposableObserver

class OrderV4Observer : DisposableObserver<OrderV4>() {
    override fun onComplete() {}

    override fun onError(e: Throwable) {}

    override fun onNext(t: OrderV4) {}
}
