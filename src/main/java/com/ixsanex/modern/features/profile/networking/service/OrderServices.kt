/*
 * Order and coupon calls addressed by numeric ids in the path: create and read orders, list a
 * customer's orders and downloads, and list, create or delete coupons. No method takes a header
 * map, unlike the post-based services, so only client-level headers accompany these requests.
 */
package com.ixsanex.modern.features.profile.networking.service

import com.ixsanex.modern.features.profile.networking.model.CreateDiscountCodeInput
import com.ixsanex.modern.features.profile.networking.model.CreateOrderInput
import com.ixsanex.modern.features.profile.networking.model.CreateOrderModel
import com.ixsanex.modern.features.profile.networking.model.DiscountCodeModelItem
import com.ixsanex.modern.features.profile.networking.model.DownloadsModelItem
import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.DELETE
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Path
import de.jensklingenberg.ktorfit.http.Query

interface OrderServices {

    @POST("orders")
    suspend fun createOrder(
        @Body createOrderInput: CreateOrderInput
    ):CreateOrderModel

    @GET("orders/{id}")
    suspend fun retrieveOrder(
        @Path("id") orderId: Int
    ): CreateOrderModel


    @GET("customers/{id}/downloads")
    suspend fun getCustomerDownloads(
        @Path("id") userId: Int
    ): List<DownloadsModelItem>


    /**
     * With the defaults, a caller passing only userId asks for page 1 of up to 100 orders for that
     * customer, and search stays null unless given.
     */
    @GET("orders")
    suspend fun getCustomerOrders(
        @Query("page") page:Int = 1,
        @Query("per_page") per_page:Int = 100,
        @Query("search") search:String? = null,
        @Query("customer") userId: Int
    ): List<CreateOrderModel>

    @GET("coupons")
    suspend fun allDiscountCode(): List<DiscountCodeModelItem>


    /**
     * Returns nothing, so the created coupon is not read back here; allDiscountCode is the call
     * that lists coupons.
     */
    @POST("coupons")
    suspend fun createDiscountCode(
        @Body createDiscountCodeInput: CreateDiscountCodeInput
    )

    @DELETE("coupons/{id}")
    suspend fun deleteDiscountCode(
        @Path("id") id: Int
    )

}
