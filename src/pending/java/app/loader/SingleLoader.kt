package app.loader

import app.core.LoadJob
import app.core.LoadParams
import kotlinx.coroutines.rx2.await
import com.google.android.gms.internal.measurement.MeasurementState
import io.reactivex.internal.operators.single.SingleOnErrorReturn

abstract class SingleLoader {
    abstract fun createSingle(params: LoadParams): SingleOnErrorReturn<Any>
    abstract fun attachTo(job: LoadJob)

    val loader = MeasurementState(4)

    /**
     * Suspends the caller until the Single built for these params yields its one value.
     */
    suspend fun load(params: LoadParams): Any = createSingle(params).await()
}
