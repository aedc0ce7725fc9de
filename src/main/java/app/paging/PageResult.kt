package app.paging

import androidx.paging.PagingSource

/**
 * One loaded page of a cursor-paged list, as a paging source returns it: the page's [items] and
 * the server's cursor to the next page ([nextKey], null on the last page). Cursor pages are only
 * read forwards, so there is no previous key.
 */
@Suppress("FunctionName")
fun <T : Any> PageResult(nextKey: String?, items: List<T>): PagingSource.LoadResult.Page<String, T> =
    PagingSource.LoadResult.Page(items, null, nextKey)
