/*
 * Wraps each order-service call (wallet charging, cart checkout, order lookup, downloads, customer
 * orders, discount codes) so it returns a Kotlin Result. Each method makes one call on the
 * injected OrderServices and turns any Throwable into Result.failure, so callers never see
 * exceptions. The two order-creation methods differ only in how they fill CreateOrderInput, and
 * the class keeps no state.
 */
package com.ixsanex.modern.features.profile.networking.repo

import com.ixsanex.modern.features.profile.networking.model.CreateDiscountCodeInput
import com.ixsanex.modern.features.profile.networking.model.CreateOrderInput
import com.ixsanex.modern.features.profile.networking.model.CreateOrderModel
import com.ixsanex.modern.features.profile.networking.model.DiscountCodeModelItem
import com.ixsanex.modern.features.profile.networking.model.DownloadsModelItem
import com.ixsanex.modern.features.profile.networking.service.OrderServices

class OrderRepo constructor(private val orderService: OrderServices){
    /**
     * Creates an unpaid order with no line items or coupons; its only charge is a single "Charging
     * Wallet" fee line using totalAmountOfCharging, unparsed, as both total and totalTax. Two
     * metadata entries go with it: the fixed key "_mlm_charge" set to "1", and "_customer_user"
     * holding userId as text, so userId 42 is sent as "42".
     */
    suspend fun createOrderForChargingWallet(billing:CreateOrderModel.Billing,totalAmountOfCharging:String,userId:Int):Result<CreateOrderModel> {
        return try{
            Result.success(orderService.createOrder(
                CreateOrderInput(
                    billing = billing, feeLines = listOf(
                        CreateOrderInput.FeeLine(
                            name = "Charging Wallet",
                            total =totalAmountOfCharging, totalTax=totalAmountOfCharging
                        )
                    ), lineItems = null, couponLines = null, metaData = listOf(
                        CreateOrderModel.MetaData(key = "_mlm_charge", value = "1"),
                        CreateOrderModel.MetaData(key = "_customer_user", value = "$userId")
                    ), setPaid = false
                )
            ))
        }catch (e:Throwable){
            Result.failure(e)
        }
    }

    suspend fun createOrderForShoppingCart( billing:CreateOrderModel.Billing,
                                            shipping: CreateOrderModel.Shipping,
                                            lineItems:List<CreateOrderModel.LineItem>?,
                                            couponLine:List<CreateOrderInput.CouponLine>?,isPaid:Boolean):Result<CreateOrderModel>{
        return try {
            // These arguments go to CreateOrderInput by position, so reordering that constructor's
            // parameters would silently shift them. The four nulls leave the other slots unset,
            // and isPaid sets whether the order is created paid.
            Result.success(
                orderService.createOrder(createOrderInput = CreateOrderInput(
                    billing, null, lineItems, couponLine, null, null, null, isPaid, shipping
                )))
        }catch (e:Throwable){
            Result.failure(e)
        }
    }

    suspend fun retrieveOrder(orderId: Int):Result<CreateOrderModel>{
        return try {
            Result.success(orderService.retrieveOrder(orderId))
        }catch (e:Throwable){
            Result.failure(e)
        }
    }

    suspend fun getCustomerDownloads(userId:Int):Result<List<DownloadsModelItem>>{
        return try {
            Result.success(orderService.getCustomerDownloads(userId))
        }catch (e:Throwable){
            Result.failure(e)
        }
    }

    suspend fun getCustomerOrders(page:Int,userId: Int):Result<List<CreateOrderModel>>{
        return try {
            Result.success(orderService.getCustomerOrders(page, userId = userId))
        }catch (e:Throwable){
            Result.failure(e)
        }
    }

    suspend fun createDiscountCode(code:String,amount:String,productIds:List<Int>?,isPrivate:Boolean,expireDate:String): Result<Unit> {
        return try {
            // The discount type is fixed to "percent" for every code created here. isPrivate is
            // sent as individualUse, and a null productIds is passed on unchanged.
            orderService.createDiscountCode(createDiscountCodeInput = CreateDiscountCodeInput(
                code = code, amount = amount, type = "percent",
                individualUse = isPrivate, productIds = productIds, expireDate = expireDate
            ))
            // The service's reply is discarded, so success only means the call did not throw.
            Result.success(Unit)
        }catch (e:Throwable){
            Result.failure(e)
        }
    }

    suspend fun deleteDiscountCode(discountCodeId: Int): Result<Unit> {
        return try {
            orderService.deleteDiscountCode(discountCodeId)
            Result.success(Unit)
        }catch (e:Throwable){
            Result.failure(e)
        }
    }

    suspend fun allDiscountCode():Result<List<DiscountCodeModelItem>>{
        return try {
            Result.success(orderService.allDiscountCode())
        }catch (e:Throwable){
            Result.failure(e)
        }
    }
}
