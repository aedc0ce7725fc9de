/*
 * Retrofit endpoints for the order lifecycle: pricing a basket, listing and reading orders,
 * opening, creating, updating and paying for them, adding and claiming items, joining and leaving,
 * plus gift card lookups. Most calls that change an order return an OperationResult rather than
 * the order, and getOperation reads such a result by operation id. Calls that create, pay, add
 * items or join also send nonce headers.
 */
package api

import providers.GiftCardPaymentProvider
import com.dorvono.peppersdk.model.common.ItemsListResponse
import com.dorvono.peppersdk.model.common.OperationResult
import com.dorvono.peppersdk.model.order.AddItemsToOrderRequestBody
import com.dorvono.peppersdk.model.order.ClaimItemsRequest
import com.dorvono.peppersdk.model.order.CreateOrderOC2Request
import com.dorvono.peppersdk.model.order.GetOrderCheckoutInfo
import com.dorvono.peppersdk.model.order.GiftCardDataResponse
import com.dorvono.peppersdk.model.order.JoinOrderRequest
import com.dorvono.peppersdk.model.order.OpenTabRequest
import com.dorvono.peppersdk.model.order.OrderCalculationRequest
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.order.PayForOrderRequest
import com.dorvono.peppersdk.model.order.UpdateOrderRequest
import com.dorvono.peppersdk.utils.NonceHeaderProvider
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface OrdersApi : BaseApi {

    /**
     * Tenant and location travel as query parameters and the basket as the body; the reply is a
     * full OrderV4.
     */
    @POST("baskets")
    fun calculateBasket(
        @Query(value = "tenantId") tenantId: String,
        @Query(value = "locationId") locationId: String,
        @Body body: OrderCalculationRequest
    ): Single<OrderV4>

    /**
     * The sort=-id parameter is fixed in the path, and Retrofit appends the other parameters after
     * it. Each null argument is left out, so passing all nulls lists orders with no filter.
     */
    @GET("orders?sort=-id")
    fun listOrders(
        @Query("isOpen") limitToOpen: Boolean?,
        @Query("scenario") scenarios: String?,
        @Query("locationId") locationId: String?,
        @Query("limit") limit: Int?
    ): Single<ItemsListResponse<OrderV4>>

    @GET("orders/{orderId}")
    fun getOrder(@Path("orderId") orderId: String): Single<OrderV4>

    /**
     * Shares PUT orders/{orderId} with payForOrder; the two differ only in body type and in
     * payForOrder's extra nonce headers.
     */
    @PUT("orders/{orderId}")
    fun updateOrder(
        @Path("orderId") orderId: String,
        @Body request: UpdateOrderRequest
    ): Single<OperationResult>

    /**
     * Same POST orders endpoint as createOrder, but without nonce headers and with an
     * OpenTabRequest body.
     */
    @POST("orders")
    fun openTab(@Body body: OpenTabRequest): Single<OperationResult>

    @GET("operations/{operationId}")
    fun getOperation(@Path("operationId") operationId: String): Single<OperationResult>

    /**
     * The provider enum is sent through Retrofit's string conversion; a null locationId is
     * omitted.
     */
    @GET("giftcards/{giftCardId}")
    fun getGiftCardData(
        @Path("giftCardId") giftCardId: String,
        @Query("provider") provider: GiftCardPaymentProvider,
        @Query("locationId") locationId: String?
    ): Single<GiftCardDataResponse>

    @POST("orders/{orderId}/checkout")
    fun checkoutOrder(
        @Path("orderId") orderId: String,
        @Body body: GetOrderCheckoutInfo
    ): Single<OrderV4>

    @PUT("orders/{orderId}")
    fun payForOrder(
        @HeaderMap nonce: NonceHeaderProvider,
        @Path("orderId") orderId: String,
        @Body request: PayForOrderRequest
    ): Single<OperationResult>

    @POST("orders")
    fun createOrder(
        @HeaderMap nonce: NonceHeaderProvider,
        @Body createTabRequest: CreateOrderOC2Request
    ): Single<OperationResult>

    @POST("orders/{orderId}/items")
    fun addItemsToOrder(
        @Path("orderId") orderId: String,
        @HeaderMap nonce: NonceHeaderProvider,
        @Body items: AddItemsToOrderRequestBody
    ): Single<OperationResult>

    /**
     * Unlike most order changes here, claiming items returns an OrderV4 directly instead of an
     * OperationResult.
     */
    @PUT("orders/{orderId}/users/claims")
    fun claimItems(@Path("orderId") orderId: String, @Body request: ClaimItemsRequest): Single<OrderV4>

    @POST("orders/users")
    fun joinOrder(@HeaderMap nonce: NonceHeaderProvider, @Body request: JoinOrderRequest): Single<OperationResult>

    /**
     * Sends no body and names no user, only the order id in the path.
     */
    @DELETE("orders/{orderId}/users")
    fun leaveOrder(@Path("orderId") orderId: String): Single<OperationResult>
}
