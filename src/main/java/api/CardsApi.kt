/*
 * Retrofit call that deletes a card by id; the Completable reports only success or failure.
 */
package api

import io.reactivex.Completable
import retrofit2.http.DELETE
import retrofit2.http.Path

interface CardsApi : BaseApi {

    @DELETE("cards/{id}")
    fun deleteCard(@Path("id") cardId: String): Completable
}
