package app.disposal

import kotlin.reflect.KProperty
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

class DisposableSlot(private val disposer: CompositeDisposable) : Disposable {

    // Replacing the held disposable disposes the previous one and registers the new one with the disposer.
    private var current: Disposable? = null
        set(value) {
            field?.dispose()
            field = value
            field?.addTo(disposer)
        }

    /**
     * An empty slot counts as disposed, while a held disposable reports its own state.
     */
    fun setDisposable(property: KProperty<*>, disposable: Disposable?) {
        current = disposable
    }

    /** Delegate read: the disposable held now, or null. */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Disposable? = current

    /** Delegate write: disposes the held disposable and holds (and registers) the new one. */
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Disposable?) {
        setDisposable(property, value)
    }

    override fun dispose() {
        // Disposes the held disposable but keeps it in the slot and in the disposer.
        current?.dispose()
    }

    override fun isDisposed(): Boolean {
        return current?.isDisposed ?: true
    }
}
