package app.loader

import androidx.paging.PagingSource
import io.reactivex.Single
import kotlinx.coroutines.rx2.await

/**
 * A paging source whose pages come from an RxJava Single (as paging-rxjava2's RxPagingSource):
 * subclasses build the Single for each load in [createSingle], and the refresh key through the
 * paging source's own getRefreshKey.
 */
abstract class SingleLoader<Key : Any, Value : Any> : PagingSource<Key, Value>() {
    abstract fun createSingle(params: LoadParams<Key>): Single<LoadResult<Key, Value>>

    /**
     * Suspends the caller until the Single built for these params yields its one value.
     */
    override suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value> = createSingle(params).await()
}
