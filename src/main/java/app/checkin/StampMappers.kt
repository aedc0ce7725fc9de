package app.checkin

import com.dorvono.peppersdk.model.stamps.CreateStampNonceResponse
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The stamp nonce request runs on the io scheduler and answers on the main thread. */
object StampMappers : SingleTransformer<CreateStampNonceResponse, CreateStampNonceResponse> {
    override fun apply(upstream: Single<CreateStampNonceResponse>): SingleSource<CreateStampNonceResponse> =
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
